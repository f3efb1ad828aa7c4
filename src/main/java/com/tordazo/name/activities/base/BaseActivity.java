/*
 * Shared base for the app's screens: createLayout, called from a subclass's onCreate, builds the
 * common frame of content, options panel and ad strip and wires the standard option buttons.
 * onResume reads stored settings into static typefaces, colors and sizes, repositions the panels
 * and restyles views in the details layout by their tags; addParagraph creates tagged text views
 * for that layout. A single ad view kept in App moves between activities: each onResume attaches
 * it and each onPause leaves a snapshot image behind. The static style fields are shared by every
 * activity and stay unset until the first onResume.
 */
package com.tordazo.name.activities.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordazo.name.App;
import com.tordazo.name.AppOptions;
import com.tordazo.name.R;
import com.tordazo.name.db.KeyValueStore;
import com.google.ads.AdView;

import java.util.HashMap;

public abstract class BaseActivity extends Activity {

	/**
	 * Null until the first onResume loads it from settings; being static, it is shared by all
	 * activities.
	 */
	public static Typeface textTypeface = null;

	public static Typeface titleTypeface = null;

	/**
	 * Loaded once per process in createLayout and then kept, unlike the other two typefaces, which
	 * are reloaded on every onResume.
	 */
	public static Typeface symbolTypeface = null;

	/**
	 * Colors are packed ARGB ints and sizes are pixels from getDimensionPixelSize; onResume sets
	 * them and applyStyle reads them.
	 */
	public static int textColor = 0;

	public static int titleColor = 0;

	public static float textSize = 0;

	public static float titleSize = 0;

	/**
	 * Styles a view only if it is a TextView and style is not null; sizes are set in raw pixels
	 * because the stored sizes are already pixel values. PLANET uses the symbol typeface at 1.5
	 * times the text size, so 20 px text gives 30 px symbols.
	 */
	public static void applyStyle(View view, TextStyle style) {
		TextView text = null;
		if (style != null && view != null && view instanceof TextView) {
			text = (TextView) view;
		}
		if (text != null) {
			switch (style) {
			case TITLE:
				text.setTextColor(titleColor);
				text.setTypeface(titleTypeface);
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
				break;
			case TEXT:
				text.setTextColor(textColor);
				text.setTypeface(textTypeface);
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				break;
			case PLANET:
				text.setTextColor(textColor);
				text.setTypeface(symbolTypeface);
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.5f);
				break;
			// Indexer items ignore the size setting and take a fixed dimension resource, keeping
			// only the title color and font.
			case INDEXER_ITEM:
				text.setTextColor(titleColor);
				text.setTypeface(titleTypeface);
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.getContext().getResources()
						.getDimension(R.dimen.indexer_item_text_size));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Replaces the Cyrillic letter yo with ye in both cases; replaceAll treats its arguments as
	 * regexes, but single letters match themselves literally.
	 */
	public static String replaceYo(String s) {
		s = s.replaceAll("ё", "е");
		s = s.replaceAll("Ё", "Е");
		return s;
	}

	/**
	 * Appended to share text: a line break plus the community link when sharing via VK, otherwise
	 * nothing.
	 */
	public static String vkLink(boolean vk) {
		if (vk) {
			return "\nhttp://app-community.example";
		}
		return "";
	}

	public final TextView addParagraph(String text, int idx) {
		return addParagraph(text, idx, false, false, false, false);
	}

	public final TextView addParagraph(String text, int idx, boolean title) {
		return addParagraph(text, idx, title, false, false, false);
	}

	// Places the paragraph relative to the previously added views (ids are sequential)
	public final TextView addParagraph(String text, int idx, boolean title,
			boolean isPlanet, boolean constrainWidth, boolean useOneLineAbove) {
		final TextView tv = new TextView(this);
		// constrainWidth sizes the view to its text instead of filling the parent width.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				constrainWidth ? RelativeLayout.LayoutParams.WRAP_CONTENT : RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// View ids double as positions: id 1 is pinned to the top and every later view is placed
		// relative to the ids just before it, so paragraphs must be numbered consecutively from 1.
		// A planet symbol sits right of idx - 1 on its baseline; useOneLineAbove skips one id, so
		// paragraph 5 after planet 4 (beside text 3) goes below 3.
		if (idx == 1) {
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		} else {
			if (isPlanet) {
				lp.addRule(RelativeLayout.RIGHT_OF, idx - 1);
				lp.addRule(RelativeLayout.ALIGN_BASELINE, idx - 1);
			} else {
				if (useOneLineAbove) {
					lp.addRule(RelativeLayout.BELOW, idx - 2);
				} else {
					lp.addRule(RelativeLayout.BELOW, idx - 1);
				}
			}
		}

		lp.setMargins(0, 0, 0, (int) (this.getResources().getDimension(R.dimen.text_paragraph_spacing)));
		tv.setLayoutParams(lp);

		// A null text becomes empty, so the view still takes its id and spacing.
		if (text == null) {
			text = "";
		}

		tv.setGravity(title ? Gravity.CENTER : Gravity.LEFT);
		// Body paragraphs get a four-space indent; titles and planet symbols do not.
		final String leader = title || isPlanet ? "" : "    ";
		tv.setText(leader + text);
		tv.setId(idx);
		// The tag records the style so applyStylesToDetails can restyle the view each time
		// settings are reapplied on resume.
		if (title) {
			tv.setTag(TextStyle.TITLE);
		} else if (isPlanet) {
			tv.setTag(TextStyle.PLANET);
		} else {
			tv.setTag(TextStyle.TEXT);
		}

		// The view is returned unattached and unstyled; the caller adds it to the layout, and
		// styling follows later from the tag.
		return tv;
	}

	/**
	 * Assumes the options container exists in the current layout; a button absent from the
	 * inflated options layout is skipped without error.
	 */
	public final void setOptionListener(int resId, View.OnClickListener listener) {
		final View options = findViewById(R.id.options);
		final View optionView = options.findViewById(resId);
		if (optionView != null) {
			optionView.setOnClickListener(listener);
		}
	}

	/**
	 * Stands in for super.onCreate: subclasses call this from onCreate, and it calls
	 * Activity.onCreate itself before setting the base content view. The content and options
	 * layouts are inflated into containers of the base layout, so it must be set first; with no
	 * options layout the panel is hidden and empty, so the button lookups find nothing.
	 */
	public final void createLayout(Bundle savedInstanceState,
			Integer layout, Integer optionsLayout) {
		overridePendingTransition(android.R.anim.fade_in,
								  android.R.anim.fade_out);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base);
		if (layout != null) {
			getLayoutInflater().inflate(layout, (ViewGroup) findViewById(R.id.content));
		}
		if (optionsLayout != null) {
			getLayoutInflater().inflate(optionsLayout, (ViewGroup) findViewById(R.id.options));
		} else {
			findViewById(R.id.options).setVisibility(View.GONE);
		}

		// Static, so the font asset is read only once per process.
		if (symbolTypeface == null) {
			symbolTypeface = Typeface.createFromAsset(getAssets(), "fonts/planet_symbol.ttf");
		}

		setOptionListener(R.id.btn_setting, new OpenSettingsClickListener(this));
		setOptionListener(R.id.btn_share, new ShareClickListener(this));
		setOptionListener(R.id.btn_share_vk, new ShareVkClickListener(this));
		setOptionListener(R.id.btn_search, new SearchClickListener(this));
	}

	/**
	 * Every child's tag must be a TextStyle or null, or the cast fails; null tags and non-text
	 * views are left unchanged.
	 */
	public void applyStylesToDetails() {
		final RelativeLayout layout = (RelativeLayout) findViewById(R.id.details);
		if (layout != null) {
			final int childCount = layout.getChildCount();
			for (int i = 0; i < childCount; i++) {
				final View child = layout.getChildAt(i);
				applyStyle(child, (TextStyle) child.getTag());
			}
		}
	}

	public abstract void share(boolean viaVK);

	/**
	 * VK titles start with a fixed community mention and put the upper-cased app name in
	 * parentheses; other titles are just the upper-cased name, and both end with a line break.
	 */
	public final String getShareTitle(boolean viaVK) {
		String result;
		if (viaVK) {
			result = "*club12345678 (" + getResources().getString(R.string.app_name).toUpperCase() + ")\n";
		} else {
			result = getResources().getString(R.string.app_name).toUpperCase() + "\n";
		}
		return result;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(android.R.anim.fade_in,
								  android.R.anim.fade_out);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu key toggles the options panel instead of showing a menu
		final View optionsPanel = findViewById(R.id.options);
		if (optionsPanel != null) {
			final ViewGroup panelLayout = (ViewGroup) optionsPanel;
			if (panelLayout.getChildCount() > 0) {
				optionsPanel.setVisibility(optionsPanel.getVisibility() == View.GONE ?
						View.VISIBLE : View.GONE);
			}
		}

		// Returning false means no menu is shown; the call only toggles the panel, and only when
		// the panel holds buttons.
		return false;
	}

	/**
	 * Leaves a snapshot of the shared ad view in its place, then detaches the ad view so the next
	 * activity's onResume can attach it, since a view can have only one parent. With no drawing
	 * cache yet, the image stays blank but still reserves the ad height.
	 */
	@Override
	public void onPause() {
		super.onPause();

		final ViewGroup layout = (ViewGroup) findViewById(R.id.ads);
		final ImageView imageView = new ImageView(this);
		imageView
				.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						App.getAdView().getHeight()));

		final Bitmap bitmap = App.getAdView().getDrawingCache();
		if (bitmap != null) {
			imageView.setImageBitmap(Bitmap.createBitmap(bitmap));
		}

		layout.addView(imageView);
		layout.removeView(App.getAdView());
	}

	@Override
	public void onResume() {
		super.onResume();

		final ViewGroup adsLayout = (ViewGroup) findViewById(R.id.ads);

		// Lazy loading for ads
		if (App.getAdView() == null) {
			final AdView ad = (AdView) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.ad_view, null);
			// The drawing cache is what onPause snapshots.
			ad.setDrawingCacheEnabled(true);
			App.setAdView(ad);
		}

		// Clears the snapshot image or a previously attached ad before attaching the shared ad
		// view.
		adsLayout.removeAllViews();
		adsLayout.addView(App.getAdView());

		final HashMap<String, String> settings = new KeyValueStore()
				.getAll(this);

		final View optionsPanel = findViewById(R.id.options);
		final View contentPanel = findViewById(R.id.content);
		final ViewGroup adPanel = (ViewGroup) findViewById(R.id.ads);

		final RelativeLayout.LayoutParams optionsLayout = (RelativeLayout.LayoutParams) optionsPanel
				.getLayoutParams();
		final RelativeLayout.LayoutParams contentLayout = (RelativeLayout.LayoutParams) contentPanel
				.getLayoutParams();
		final RelativeLayout.LayoutParams adsLayoutParams = (RelativeLayout.LayoutParams) adPanel
				.getLayoutParams();

		// OPTIONS_TOP stacks ads, options and content downward from the top; any other or missing
		// value mirrors the stack from the bottom. Each branch sets the opposite rules to 0 to
		// clear those an earlier resume with the other setting added, because the same params
		// objects are reused.
		if ("OPTIONS_TOP".equals(settings.get("OPTIONS_POSITION"))) {
			adsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
					RelativeLayout.TRUE);
			adsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

			optionsLayout.addRule(RelativeLayout.BELOW, R.id.ads);
			optionsLayout.addRule(RelativeLayout.ABOVE, 0);
			// A margin of twice common_padding separates the options panel from the ads.
			optionsLayout.setMargins(0, (int) getResources()
					.getDimension(R.dimen.common_padding) * 2, 0, 0);

			contentLayout.addRule(RelativeLayout.BELOW, R.id.options);
			contentLayout.addRule(RelativeLayout.ABOVE, 0);
		} else {
			adsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			adsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);

			optionsLayout.addRule(RelativeLayout.BELOW, 0);
			optionsLayout.addRule(RelativeLayout.ABOVE, R.id.ads);
			optionsLayout.setMargins(0, 0, 0,
					(int) getResources().getDimension(R.dimen.common_padding) * 2);

			contentLayout.addRule(RelativeLayout.BELOW, 0);
			contentLayout.addRule(RelativeLayout.ABOVE, R.id.options);
		}

		optionsPanel.setLayoutParams(optionsLayout);
		contentPanel.setLayoutParams(contentLayout);

		final String textSizeSetting = settings.get("TEXT_SIZE_INDEX");
		final String titleSizeSetting = settings.get("TITLE_SIZE_INDEX");
		final String textFontSetting = settings.get("TEXT_FONT_INDEX");
		final String titleFontSetting = settings.get("TITLE_FONT_INDEX");
		final String textColorSetting = settings.get("TEXT_COLOR");
		final String titleColorSetting = settings.get("TITLE_COLOR");

		// Missing settings fall back to font index 2, text size index 5 and title size index 10;
		// stored values index the AppOptions arrays directly with no range check, and a
		// non-numeric value makes Integer.valueOf throw.
		final int textFontIndex = textFontSetting != null ? Integer
				.valueOf(textFontSetting) : 2;
		final int titleFontIndex = titleFontSetting != null ? Integer
				.valueOf(titleFontSetting) : 2;

		final int textSizeIndex = textSizeSetting != null ? Integer
				.valueOf(textSizeSetting) : 5;
		final int titleSizeIndex = titleSizeSetting != null ? Integer
				.valueOf(titleSizeSetting) : 10;

		// Black applies when no color is stored; stored colors are decimal ARGB ints.
		titleColor = Color.BLACK;
		textColor = Color.BLACK;

		if (textColorSetting != null) {
			textColor = Integer.valueOf(textColorSetting);
		}

		if (titleColorSetting != null) {
			titleColor = Integer.valueOf(titleColorSetting);
		}

		textTypeface = Typeface.createFromAsset(getAssets(), "fonts/text/"
				+ AppOptions.fonts[textFontIndex]);
		titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/text/"
				+ AppOptions.fonts[titleFontIndex]);

		textSize = getResources().getDimensionPixelSize(
				AppOptions.fontSizes[textSizeIndex]);
		titleSize = getResources().getDimensionPixelSize(
				AppOptions.fontSizes[titleSizeIndex]);

		// Runs after the static styles are set so the existing details views pick up the new
		// settings.
		applyStylesToDetails();

		// Only the background index is range-checked: an out-of-range value such as -1 or
		// backgrounds.length falls back to index 0.
		final int backgroundIndex = settings.get("BACKGROUND_INDEX") != null ? Integer
				.valueOf(settings.get("BACKGROUND_INDEX")) : 0;
		findViewById(R.id.base).setBackgroundResource(
				AppOptions.backgrounds[(backgroundIndex >= AppOptions.backgrounds.length || backgroundIndex < 0) ? 0
						: backgroundIndex]);
	}

}
