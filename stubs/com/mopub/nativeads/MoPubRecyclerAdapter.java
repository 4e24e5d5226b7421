package com.mopub.nativeads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the MoPub SDK's native ad list adapter, which is not served here. It wraps the
 * app's adapter; once ads are loaded it puts one blank ad row, from the renderer's layout, at
 * position 1 of a list that is not empty, and hands every other position to the wrapped adapter.
 */
public class MoPubRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int AD_POSITION = 1;
    public static final int AD_VIEW_TYPE = -56;

    public final Activity activity;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;
    public MoPubStaticNativeAdRenderer renderer;
    public boolean adsLoaded;

    public MoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped) {
        this.activity = activity;
        this.wrapped = wrapped;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * The ad unit is ignored and nothing is requested. MoPub fetches native ads for it, while here
     * the flag alone adds the ad row.
     */
    public void loadAds(String adUnitId) {
        adsLoaded = true;
        notifyDataSetChanged();
    }

    private boolean showsAd() {
        return adsLoaded && renderer != null && wrapped.getItemCount() > 0;
    }

    private boolean isAd(int position) {
        return showsAd() && position == AD_POSITION;
    }

    /**
     * The wrapped adapter's position of a content row.
     */
    public int getOriginalPosition(int position) {
        return showsAd() && position > AD_POSITION ? position - 1 : position;
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount() + (showsAd() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? AD_VIEW_TYPE : wrapped.getItemViewType(getOriginalPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_VIEW_TYPE) {
            View adRow = LayoutInflater.from(parent.getContext())
                    .inflate(renderer.viewBinder.layoutId, parent, false);
            return new RecyclerView.ViewHolder(adRow) {
            };
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isAd(position)) {
            wrapped.onBindViewHolder(holder, getOriginalPosition(position));
        }
    }
}
