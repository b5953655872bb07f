/*
 * Shows a list of MediaItem cards, each with a name, a thumbnail loaded from the item's URI, and
 * open, repost, delete and share controls. Binding a row turns the item's URI into a File through
 * its path. It then hands the adapter, plus that item, file or position, to four separate click
 * listeners, which read context, items, launchIntent and interstitialAd back from this adapter.
 * Creating a view holder replaces the interstitial ad. Dismissing a shown ad starts whatever
 * launchIntent holds, so the listeners set it before showing the ad.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaItem;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.skt.techDownloader.R;

import java.io.File;
import java.util.ArrayList;

public class VideoGalleryAdapter extends RecyclerView.Adapter {

	public Context context;
	/**
	 * This is the intent the ad's dismiss callback starts; MediaOpenListener sets it before
	 * showing the ad.
	 */
	public Intent launchIntent;

	public InterstitialAd interstitialAd;

	/**
	 * Shared with the listeners: DeleteClickListener reads and removes entries here by position.
	 */
	public ArrayList<MediaItem> items;

	public VideoGalleryAdapter(Context context, ArrayList<MediaItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// With a null root, the layout parameters on the row's XML root are not applied.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_card_row_statussaver, null, false);
		VideoGalleryAdapter.ViewHolder viewHolder = new VideoGalleryAdapter.ViewHolder(view);
		// Each new holder destroys the current ad and begins loading a replacement.
		loadInterstitialAd();
		return viewHolder;
	}

	@Override
	public int getItemCount() {
		// items must be non-null, because size() is read without a check.
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		VideoGalleryAdapter.ViewHolder viewHolder = (VideoGalleryAdapter.ViewHolder) holder;
		MediaItem item = items.get(position);
		Uri mUri = Uri.parse(item.uri.toString());
		File file = new File(mUri.getPath());
		viewHolder.nameView.setText(item.name);

		// Non-video items hide the play icon with INVISIBLE, which keeps its space in the layout.
		viewHolder.playButton.setVisibility(item.uri.toString().endsWith(".mp4") ? View.VISIBLE : View.INVISIBLE);
		Glide.with(context).as(Drawable.class).load(item.uri).into(viewHolder.imageView);

		// Each listener captures this row's values at bind time. The delete listener gets only the
		// position and looks the item up again when the user confirms.
		viewHolder.imageView.setOnClickListener(new MediaOpenListener(this, item, file));
		viewHolder.repostButton.setOnClickListener(new RepostClickListener(this, file, item));
		viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
		viewHolder.shareButton.setOnClickListener(new ShareClickListener(this, file, item));
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public TextView nameView;
		public ImageView imageView;
		public ImageView playButton;
		public ImageView repostButton;
		public ImageView shareButton;
		public ImageView deleteButton;

		public ViewHolder(View v) {
			super(v);
			nameView = v.findViewById(R.id.profileUserName);
			imageView = v.findViewById(R.id.mainImageView);
			playButton = v.findViewById(R.id.playButtonImage);
			repostButton = v.findViewById(R.id.repostID);
			shareButton = v.findViewById(R.id.shareID);
			deleteButton = v.findViewById(R.id.deleteID);
		}
	}

	/**
	 * Destroys and replaces interstitialAd. When the ad is dismissed, launchIntent starts and the
	 * next ad loads, so launchIntent must be set before show().
	 */
	public void loadInterstitialAd(){
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		interstitialAd = new InterstitialAd(context,context.getResources().getString(R.string.fbAdmobInterstitial));
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				context.startActivity(launchIntent);
				loadInterstitialAd();
			}

			@Override
			public void onError(Ad ad, AdError adError) {

			}

			@Override
			public void onAdLoaded(Ad ad) {

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		});
		interstitialAd.loadAd();
	}
}
