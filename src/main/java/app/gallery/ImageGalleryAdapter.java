/*
 * Shows a grid of local files from a list, loading each one into an image view and marking .mp4
 * files with a visible play icon. Each bound row gets a MediaOptionsListener holding this adapter,
 * the file and its position. That listener reads context, files, launchIntent and interstitialAd
 * back from here. The interstitial ad is reloaded each time a view holder is created. When a shown
 * ad is dismissed, the adapter starts launchIntent, so callers set that intent before showing the
 * ad.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.skt.techDownloader.R;

import java.io.File;
import java.util.ArrayList;

public class ImageGalleryAdapter extends RecyclerView.Adapter {

	/**
	 * Every bind overwrites this with the kind of the last bound file, so it reflects only the
	 * most recently bound row.
	 */
	public boolean isVideo = true;
	public Context context;
	public ArrayList<File> files;
	public LayoutInflater inflater;
	/**
	 * This is the activity intent that the ad's dismiss callback starts. MediaOptionsListener sets
	 * it before it either shows the ad or starts the intent directly.
	 */
	public Intent launchIntent;

	public InterstitialAd interstitialAd;

	public ImageGalleryAdapter(Context context, ArrayList<File> files) {
		this.context = context;
		this.files = files;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// The inflater is created once from the parent's context and reused for every later
		// holder.
		if (inflater == null) {
			inflater = LayoutInflater.from(viewGroup.getContext());
		}
		// Each new view holder destroys the current ad and starts loading a fresh one, so any ad
		// loaded before is discarded.
		loadInterstitialAd();
		return new ViewHolder(inflater.inflate(R.layout.image_item_instagram, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		ViewHolder viewHolder = (ViewHolder) holder;
		File file = files.get(i);

		try {
			// Throws for a name without a dot, which skips the rest of this block
			file.getName().substring(file.getName().lastIndexOf("."));

			// A name like clip.mp4 shows the play icon. A name like photo.jpg, or any other
			// extension, hides it with GONE, so the icon takes no space.
			if (file.getAbsolutePath().endsWith(".mp4")) {
				viewHolder.playButton.setVisibility(View.VISIBLE);
				isVideo = true;
			} else {
				viewHolder.playButton.setVisibility(View.GONE);
				isVideo = false;
			}
			
			// Glide loads from the file path string, for videos as well as images.
			Glide.with(context).load(file.getPath()).into(viewHolder.imageView);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The listener is attached even when the try block threw, and it captures the file and the
		// bind-time position i.
		viewHolder.container.setOnClickListener(new MediaOptionsListener(this, file, i));
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the grid shows no rows instead of failing.
		return files == null ? 0 : files.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView imageView;
		public ImageView playButton;
		public RelativeLayout container;

		public ViewHolder(View view) {
			super(view);
			container = view.findViewById(R.id.mainrelativelayout);
			imageView = view.findViewById(R.id.myimage);
			playButton = view.findViewById(R.id.playButtonImageadapter);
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
