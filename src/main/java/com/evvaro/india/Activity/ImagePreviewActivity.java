/*
 * Shows the image whose address arrives in the mImageUrl intent extra inside a WebView with
 * built-in zoom controls. The toolbar's back arrow behaves like the system Back key.
 */
package com.evvaro.india.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.evvaro.india.R;

public class ImagePreviewActivity extends AppCompatActivity {
    WebView mWebView = null;
    Toolbar toolbar;
    String mImageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mImageUrl = this.getIntent().getStringExtra("mImageUrl");

        mWebView.loadUrl(mImageUrl);
        setListner();
    }

    /**
     * Makes the toolbar the support action bar first, because getSupportActionBar can set the
     * title only after that. The back arrow then calls onBackPressed.
     */
    private void setListner() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setTitle("Image Preview");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
