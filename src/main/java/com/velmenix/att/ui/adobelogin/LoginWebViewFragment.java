package com.velmenix.att.ui.adobelogin;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velmenix.att.R;
import com.velmenix.att.databinding.FragmentWebviewLoginBinding;
import com.velmenix.att.event.BusEvent;
import com.velmenix.att.event.SslErrorAlertCallback;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class LoginWebViewFragment extends Fragment {
    public static final String PROVIDER_WEBVIEW_URL_KEY = "provider_webview_url_key";

    private FragmentWebviewLoginBinding binding;
    private String loginWebviewUrl;
    private ProgressBar progressBar;
    private boolean isRedirected;

    /**
     * Passing the URL through arguments lets a recreated fragment load the same page again.
     */
    public static LoginWebViewFragment newInstance(String webviewUrl) {
        LoginWebViewFragment fragment = new LoginWebViewFragment();
        Bundle args = new Bundle();
        args.putString(PROVIDER_WEBVIEW_URL_KEY, webviewUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview_login, container,
                false);
        View view = binding.getRoot();

        WebSettings settings = binding.loginWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        progressBar = binding.loginProgress;
        binding.loginWebview.setWebViewClient(webViewClient);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, loginWebviewUrl stays null and loadWebView passes null to loadUrl.
        if (getArguments() != null) {
            restoreArguments();
        }

        loadWebView();
    }

    protected void restoreArguments() {
        loginWebviewUrl = getArguments().getString(PROVIDER_WEBVIEW_URL_KEY);
    }

    private void loadWebView() {
        binding.loginWebview.loadUrl(loginWebviewUrl);
    }

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The redirect scheme marks the end of the provider login. Returning true stops the
            // WebView from trying to open it. A sticky post keeps the event for a subscriber that
            // registers later.
            if (url.equals(URLDecoder.decode("adobepass://android.app"))) {
                EventBus.getDefault().postSticky(new BusEvent.LoginEvent(BusEvent.LoginEvent.Type.LOGIN_DONE, "adobepass://android.app"));
                return true;
            }
            if (url.equals(URLDecoder.decode("adobepass://android.app"))) {
                binding.loginWebview.destroy();
            }
            // Every other URL is loaded by the WebView itself. Marking it redirected stops
            // onLoadResource from showing the bar again until the next onPageStarted.
            isRedirected = true;
            return false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // isRedirected is false only between onPageStarted and the next redirect or
            // onPageFinished.
            if (!isRedirected) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            int messageId = R.string.notification_error_ssl_invalid;

            // A primary error not matched below keeps the generic invalid-certificate message set
            // above.
            switch (error.getPrimaryError()) {
                case SslError.SSL_EXPIRED:
                    messageId = R.string.notification_error_ssl_expired;
                    break;
                case SslError.SSL_UNTRUSTED:
                    messageId = R.string.notification_error_ssl_untrusted;
                    break;
                case SslError.SSL_DATE_INVALID:
                    messageId = R.string.notification_error_ssl_date_invalid;
                    break;
                case SslError.SSL_INVALID:
                    messageId = R.string.notification_error_ssl_invalid;
                    break;
                case SslError.SSL_NOTYETVALID:
                    messageId = R.string.notification_error_ssl_not_yet_valid;
                    break;
                case SslError.SSL_IDMISMATCH:
                    messageId = R.string.notification_error_ssl_idmismatch;
                    break;
            }

            // Either answer in the alert ends in handler.cancel(), so the page load is stopped in
            // both cases.
            EventBus.getDefault().postSticky(new BusEvent.SSLErrorEvent(messageId, new SslErrorAlertCallback() {
                @Override
                public void onContinue() {
                    Timber.d("Cancelling load after SSL certificate error.");
                    handler.cancel();
                }

                @Override
                public void onCancel() {
                    Timber.d("Ignoring SSL certificate error.");
                    handler.cancel();
                }
            }));
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Reset so the new page's resource loads show the progress bar.
            isRedirected = false;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Set before hiding, so a late onLoadResource call does not show the bar again.
            isRedirected = true;
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    };
}
