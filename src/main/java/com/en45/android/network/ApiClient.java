package com.en45.android.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

//class for get retrofit client for calling api
public class ApiClient {

    private static Retrofit client = null; //cached instance of retrofit client

    //get singleton instance of retrofit client
    public static Retrofit getClient() {
        // Built on the first call; every later call returns this same instance.
        if (client == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.setLenient();
            Gson gson = builder.create();
            // Service paths are resolved against this base URL, which Retrofit requires to end
            // with a slash.
            client = new Retrofit.Builder()
                    .baseUrl(System.getProperty("en45.server", "https://api.lessons-host.example") + "/api/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return client;
    }
}
