@file:JvmName("AdBinder")

package app.dashboard.home2

import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.gallavo.ad.nativead.googletemplates.TemplateView
import com.gallavo.torrentplayer.core.utils.extensions.setVisible
import dashboard.items.BannerAdsViewData

/**
 * Moves the item's shared ad view into this container, detaching it from any former parent first;
 * a view can have only one parent. With no item (a rebind before one is set) nothing changes.
 */
fun attachAd(container: FrameLayout, content: BannerAdsViewData?) {
    if (content == null) return
    if (container.childCount > 0){
        container.removeAllViews()
    }

    val view = content.value
    if (view is AdView) {
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        // A finished load, success or failure, makes the view visible again here.
        if (content.isHidden){
            view.setVisible(true)
        }
        container.addView(view)
    } else if (view is com.facebook.ads.AdView) {
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        if (content.isHidden){
            view.setVisible(true)
        }
        container.addView(view)
    }
}

/**
 * A null ad leaves the template as it is.
 */
fun bindNativeAd(adView: TemplateView, nativeAd: NativeAd?) {
   nativeAd?.let {
       adView.setNativeAd(it)
   }
}
