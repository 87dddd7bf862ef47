/*
 * Subclasses Glide's RequestManager so that requests come back as ImageRequestBuilder. as() is
 * overridden to construct one, and the typed shortcuts call the superclass versions, which build
 * through as(), then cast the result to the narrower type. The casts depend on that route: a
 * shortcut that bypassed as() would fail at the cast.
 */
package app.binding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.gallavo.torrentplayer.core.base.ImageRequestBuilder;

/**
 * The app's request manager (Glide's generated GlideRequests): every request it starts is an
 * {@link ImageRequestBuilder}, so chains keep that type. Glide builds it through the factory of
 * {@code com.bumptech.glide.GeneratedAppGlideModuleImpl}; get one from {@link ImageLoader}.
 */
public class TorrentItem extends RequestManager {
    public TorrentItem(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                       Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every other request type (asDrawable, asBitmap, load...) starts here, so all of them get an
     * ImageRequestBuilder.
     */
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Built from RequestManager's glide and context fields and from this manager itself, so
        // the request is tied to this manager's lifecycle.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public ImageRequestBuilder<Drawable> load(String string) {
        // Example: load("x") runs super.load, which starts from asDrawable() and so from as(). The
        // result is already an ImageRequestBuilder<Drawable>, and the cast only narrows its type.
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Bitmap bitmap) {
        return (ImageRequestBuilder<Drawable>) super.load(bitmap);
    }
}
