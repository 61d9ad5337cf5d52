// Stand-in for the app's REST server (stubs/api-server): the accounts (seeded from data/users.json),
// their sign-in tokens, and the codes it prints on the console in place of the SMS and e-mail.
package com.en45.stub;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Users {
    /** One account; the field names are those of data/users.json. */
    public static class User {
        public String userId, firstName, email = "", mobile = "", password, registerType, affiliateCode;
        public String day, month, year, gender, country;
        public boolean verified;
        /** The last codes printed for this user (null once used). */
        public String verificationCode, resetCode;
        boolean resetVerified;
        String lastToken;

        /** The mobile number or the e-mail the user signed up with. */
        public String userName() {
            return "Mobile".equals(registerType) ? mobile : email;
        }
    }

    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Users(List<User> seed) {
        users.addAll(seed);
    }

    /** The user whose mobile number or e-mail is name, or null. */
    public User find(String name) {
        for (User user : users)
            if (!name.isEmpty() && (name.equals(user.mobile) || name.equals(user.email)))
                return user;
        return null;
    }

    /** Every account, in the order they signed up. */
    List<User> all() {
        return users;
    }

    User add(User user) {
        user.userId = String.valueOf(users.size() + 1);
        users.add(user);
        return user;
    }

    /** A new token for the user; it is the user's latest sign-in. */
    String signIn(User user) {
        user.lastToken = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.lastToken, user);
        return user.lastToken;
    }

    User byToken(String token) {
        return tokens.get(token);
    }

    void newVerificationCode(User user) {
        user.verificationCode = code(user, "verification");
    }

    void newResetCode(User user) {
        user.resetCode = code(user, "password reset");
    }

    private String code(User user, String kind) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        System.out.println("[api-server] " + kind + " code for " + user.userName() + ": " + code);
        return code;
    }
}
