/*
 * Sets up app-wide services when the process starts: ARouter and BleManager get the application,
 * then Glide gets its own loader for GlideUrl models that yields InputStreams. That loader wraps
 * the library's HttpUrlGlideUrlLoader and passes every image URL through OkHttpUtil.redirect
 * first, leaving fetching and sizing to the library.
 */
package com.example.module.main;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.example.module.common.base.BaseApplication;
import com.example.module.common.http.OkHttpUtil;
import com.example.module_bracelet.bluetooth.BleManager;

import java.io.InputStream;

/**
 * The app's Application: what every screen needs before it starts.
 */
public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        BleManager.init(this);
        // pictures follow the api.server setting as every other request does
        Glide.get(this).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                // One wrapped loader per build call; every fetcher the returned loader makes
                // delegates to it.
                final HttpUrlGlideUrlLoader loader = new HttpUrlGlideUrlLoader();
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(GlideUrl url, int width, int height) {
                        // The request goes to the address redirect returns for the URL's full
                        // string, with the width and height Glide asked for passed on unchanged.
                        return loader.getResourceFetcher(new GlideUrl(OkHttpUtil.redirect(url.toStringUrl())), width, height);
                    }
                };
            }

            // Nothing is held beyond the wrapped loader, so there is nothing to release.
            @Override
            public void teardown() {
            }
        });
    }
}
