/*
 * Fetches and decodes an image through Fresco's pipeline, then looks up that URL's encoded entry
 * in the main disk cache and passes the cached file and the target path to c.a. The listener
 * receives a() before the fetch, a(filePath) after c.a returns normally, and b(imageUrl) on every
 * other outcome. Callbacks run through Fresco's UI-thread immediate executor.
 */
package com.miravel.share.helper;

import com.bilibili.socialize.share.a.d;
import com.bilibili.socialize.share.b.c;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.io.IOException;

/**
 * @brief Fresco图片下载辅助类
 */
public class ShareFrescoImageDownloader extends com.bilibili.socialize.share.a.a_2 {

    @Override
    protected void downloadDirectly(final String imageUrl, final String filePath, d.a_2 listener) {
        if (listener != null) {
            listener.a();
        }

        ImageRequest request = ImageRequest.fromUri(imageUrl);
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, null);
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                CloseableReference<CloseableImage> result = dataSource.getResult();
                if (result != null) {
                    // Only the disk cache entry is used, so the decoded image reference is closed
                    // at once.
                    CloseableReference.closeSafely(result);
                    ImageRequest request1 = ImageRequest.fromUri(imageUrl);
                    // Uses the encoded-image cache key for the same URL, because the disk cache
                    // holds encoded bytes rather than decoded images.
                    CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                            .getEncodedCacheKey(request1);
                    BinaryResource resource = Fresco.getImagePipelineFactory()
                            .getMainDiskStorageCache().getResource(cacheKey);
                    // A null resource, or one that is not file-backed, falls through to the
                    // b(imageUrl) call below.
                    if (resource instanceof FileBinaryResource) {
                        File cachedImage = ((FileBinaryResource) resource).getFile();
                        try {
                            c.a(cachedImage, new File(filePath));
                            if (listener != null) {
                                listener.a(filePath);
                            }
                            // Returning here skips the failure call that follows.
                            return;
                        } catch (IOException e) {
                            // After an IOException the code also falls through to b(imageUrl).
                            e.printStackTrace();
                        }
                    }
                }

                if (listener != null) {
                    listener.b(imageUrl);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // A pipeline failure is reported the same way as a missing cache file.
                if (listener != null) {
                    listener.b(imageUrl);
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());

    }
}
