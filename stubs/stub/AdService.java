/*
 * Builds every view with block; showLarge first releases any earlier large view, so at most one is
 * on screen.
 */
package stub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad service, not an ad SDK: its banner and rectangle are plain solid views with
 * the word AD, its large ad is a full-screen view that a tap closes, and release takes away what
 * it showed.
 */
public class AdService {

	private static View large;

	public static View banner(Context context) {
		return block(context, "AD", Color.rgb(255, 140, 0));
	}

	public static View rectangle(Context context) {
		return block(context, "AD", Color.rgb(0, 150, 136));
	}

	public static void showLarge(Activity activity) {
		release(activity);
		large = block(activity, "AD - TAP TO CLOSE", Color.rgb(220, 40, 120));
		large.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((ViewGroup) v.getParent()).removeView(v);
			}
		});
		activity.addContentView(large, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public static void release(Activity activity) {
		if (large != null && large.getParent() != null)
			((ViewGroup) large.getParent()).removeView(large);
		large = null;
	}

	private static View block(Context context, String word, int color) {
		TextView view = new TextView(context);
		view.setText(word);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(color);
		return view;
	}
}
