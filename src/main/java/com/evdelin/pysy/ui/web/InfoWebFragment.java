/*
 * Shows a web page described by a Content parcel. newInstance stores the Content in the arguments
 * and onCreate reads it back. onViewCreated then uses it to title the toolbar, optionally add a
 * share menu, and load its url into a WebView with JavaScript and DOM storage on. The WebView
 * clients drive the progress bar: shown when a page starts, updated with each progress value,
 * hidden when it finishes. goBack is used by both the toolbar navigation button and the hosting
 * activity, and share builds a web share from the same Content.
 */
package com.evdelin.pysy.ui.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 网页：标题栏显示标题，WebView加载链接，可分享时显示分享按钮
 */
public class InfoWebFragment extends RxFragment {

    /**
     * Argument key under which newInstance stores the Content and onCreate reads it back.
     */
    private static final String CONTENT = "content";

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.webView)
    WebView webView;

    private Content content;

    /**
     * Arguments are kept across fragment recreation, so the Content still reaches onCreate after
     * the system rebuilds the fragment.
     */
    public static InfoWebFragment newInstance(Content content) {
        Bundle args = new Bundle();
        args.putParcelable(CONTENT, content);
        InfoWebFragment fragment = new InfoWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_info_web;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which dereferences content throughout. A fragment made
        // without newInstance has no arguments bundle here.
        content = getArguments().getParcelable(CONTENT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tb.setTitle(content.getTitle());
        // The navigation icon acts as back: it steps the WebView back when there is history, and
        // only otherwise falls through to onBackPressed.
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!goBack()) {
                    onBackPressed();
                }
            }
        });
        // The share menu and its listener are added only when the Content was built with share
        // true; any item click starts share.
        if (content.isShare()) {
            tb.inflateMenu(R.menu.menu_rank_share);
            tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    share();
                    return true;
                }
            });
        }

        //h5页面需要js和本地存储
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Loading each requested url into this same view and returning true keeps clicked links
        // inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pb.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
            }
        });
        webView.loadUrl(content.getUrl());
    }

    /**
     * 网页能后退时先后退
     *
     * @return 是否已处理
     */
    public boolean goBack() {
        // webView is null before binding and after unbind, so the activity's back handling gets
        // false at those times instead of an exception.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private void share() {
        UMWeb web = new UMWeb(content.getUrl());
        web.setTitle(content.getShareTitle());
        web.setDescription(content.getShareText());
        // An empty share image falls back to the launcher icon as the thumbnail; otherwise the
        // image is loaded from the given string.
        web.setThumb(isEmpty(content.getShareImage())
                ? new UMImage(getBVActivity(), R.mipmap.ic_launcher)
                : new UMImage(getBVActivity(), content.getShareImage()));
        // The share panel offers only the two SHARE_MEDIA targets listed here.
        new ShareAction(getBVActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .open();
    }

    /**
     * 网页内容：标题、链接及分享信息
     */
    public static class Content implements Parcelable {
        private boolean share;
        private String title;
        private String shareTitle;
        private String shareText;
        private String url;
        private String shareImage;

        /**
         * Non-sharing content: the title doubles as the share title, and the share text and image
         * are empty strings.
         */
        public Content(String title, String url) {
            this(false, title, title, "", url, "");
        }

        public Content(boolean share, String title, String shareTitle, String shareText, String url, String shareImage) {
            this.share = share;
            this.title = title;
            this.shareTitle = shareTitle;
            this.shareText = shareText;
            this.url = url;
            this.shareImage = shareImage;
        }

        public boolean isShare() {
            return share;
        }

        public String getTitle() {
            return title;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareText() {
            return shareText;
        }

        public String getUrl() {
            return url;
        }

        public String getShareImage() {
            return shareImage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel is read back by position, so this field order must match the Parcel
            // constructor exactly. The boolean goes in as one byte, 1 for true.
            dest.writeByte(this.share ? (byte) 1 : (byte) 0);
            dest.writeString(this.title);
            dest.writeString(this.shareTitle);
            dest.writeString(this.shareText);
            dest.writeString(this.url);
            dest.writeString(this.shareImage);
        }

        protected Content(Parcel in) {
            // Reads in the same order writeToParcel wrote; any nonzero byte counts as true.
            this.share = in.readByte() != 0;
            this.title = in.readString();
            this.shareTitle = in.readString();
            this.shareText = in.readString();
            this.url = in.readString();
            this.shareImage = in.readString();
        }

        /**
         * getParcelableExtra and getParcelable use this creator to rebuild a Content from its
         * parcel.
         */
        public static final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }
}
