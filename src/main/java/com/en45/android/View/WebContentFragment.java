/*
 * Shows the combined editor HTML of all items in a WebView with large fixed text, and tells the
 * host activity, which must implement VisibilityListener, that the content is visible on every
 * view creation without waiting for the page to load. The constructor joins the items' HTML.
 * onCreateView wraps that HTML in a page with its own style rules, rewrites relative file links
 * and loads it.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.VisibilityListener;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class WebContentFragment extends Fragment {
    String htmlContent = "";

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public WebContentFragment() {
        this(new ArrayList<ItemViewModel>());
    }

    @SuppressLint("ValidFragment")
    public WebContentFragment(ArrayList<ItemViewModel> items){
        // String concatenation turns a missing editor value into the text null, and the replace
        // below removes every such occurrence from the joined content.
        for(ItemViewModel item:items){htmlContent +=item.getItemEditor();}
        htmlContent = htmlContent.replace("null","");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_item_101, container, false);

        final WebView webView = view.findViewById(R.id.item_101_web_view);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Inline styles are stripped by JobHelper before the page's own rules apply, and each
        // ../Files/ prefix is rewritten, e.g. ../Files/a.png becomes AppGlobals.baseUrl followed
        // by /Files/a.png.
        String simpleHtmlPage="<html><head><meta name='viewport' content='width=1400, initial-scale=5'>" +
                "<style>" +
                "*{ font-size:68px !important;}" +
                " table{ width:100% !important; }" +
                " p,td{text-align:justify;line-height:75px !important;height:auto !important;}" +
                "</style>" +
                "</head><body>"+ JobHelper.stripInlineStyles(htmlContent).replace("../Files/",AppGlobals.baseUrl+"/Files/") +"</body></html>";

        // With a null base URL, relative links would not resolve, which is why file links are made
        // absolute above.
        webView.loadDataWithBaseURL(null, simpleHtmlPage,"text/html; charset=utf-8", "UTF-8", null);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(false);
        // setInitialScale takes a percentage, so the page opens at 5 percent zoom alongside the
        // 1400-pixel viewport in the meta tag.
        webView.setInitialScale(5);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollbarFadingEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        ((VisibilityListener) getActivity()).onVisibilityChanged(true);
        return view;
    }
}
