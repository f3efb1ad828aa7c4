/*
 * Shows what is known about one Russian name and shares it as text. showDetails takes the name
 * from the intent and normalizes it. It then fills the details layout with three sections: the
 * name's description row, a numerology block chosen by reducing summed letter values to one digit,
 * and one line per letter. The same queries fill nameTitle, nameDescriptions, numerology and
 * letterLines, which buildText reads when share sends the text. The saved FlagHolder decides
 * whether a missing name row opens the not-found dialog.
 */
package com.tordazo.name.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.tordazo.name.R;
import com.tordazo.name.activities.base.DetailsActivity;
import com.tordazo.name.db.LitersTable;
import com.tordazo.name.db.NamesTable;
import com.tordazo.name.db.NumerologyTable;
import com.tordazo.name.utility.ExternalAppHelper;

import java.util.Hashtable;

public class NameDetailsActivity extends DetailsActivity {
	/**
	 * While enabled is true, a name with no row in the names table is shown without the not-found
	 * dialog. The flag is restored in onCreate, saved in onSaveInstanceState and reset to false by
	 * onNewIntent.
	 */
	FlagHolder state = new FlagHolder();

	private String query = null;
	private String nameTitle = null;
	/**
	 * Starts as an empty array, not null, so the section positions in showDetails, which are all
	 * offset by nameDescriptions.length, still work when no name row was found.
	 */
	private String[] nameDescriptions = new String[] { };
	private String[] letterLines = null;
	private NumerologyRecord numerology = null;

	/**
	 * Numerology value of each upper-case Cyrillic letter. showDetails sums these values, and any
	 * letter that is not in the table makes the whole sum -1.
	 */
	static private Hashtable<String, Integer> letterValues = new Hashtable<String, Integer>();
	static {
		letterValues.put("А", 1);
		letterValues.put("Б", 2);
		letterValues.put("В", 3);
		letterValues.put("Г", 4);
		letterValues.put("Д", 5);
		letterValues.put("Е", 6);
		letterValues.put("Ё", 7);
		letterValues.put("Ж", 8);
		letterValues.put("З", 9);
		
		letterValues.put("И", 1);
		letterValues.put("Й", 2);
		letterValues.put("К", 3);
		letterValues.put("Л", 4);
		letterValues.put("М", 5);
		letterValues.put("Н", 6);
		letterValues.put("О", 7);
		letterValues.put("П", 8);
		letterValues.put("Р", 9);

		letterValues.put("С", 1);
		letterValues.put("Т", 2);
		letterValues.put("У", 3);
		letterValues.put("Ф", 4);
		letterValues.put("Х", 5);
		letterValues.put("Ц", 6);
		letterValues.put("Ч", 7);
		letterValues.put("Ш", 8);
		letterValues.put("Щ", 9);
		
		letterValues.put("Ь", 3);
		letterValues.put("Ы", 2);
		letterValues.put("Ъ", 1);
		letterValues.put("Э", 4);
		letterValues.put("Ю", 5);
		letterValues.put("Я", 6);
	}
	
	/**
	 * Keeps only Cyrillic letters, capitalizes the first and lowers the rest, then puts ё back
	 * into a fixed set of names. ё and Ё are listed separately because they fall outside the а-я
	 * range. For example, "петр!" becomes "Петр", matches "петр" and turns into "Пётр". Null comes
	 * back as null, and input with no Cyrillic letters comes back as the empty string.
	 */
	static public String normalizeName(String s) {
		if (s != null) {
			s = s.replaceAll("[^а-яА-ЯёЁ]", "");

			if (s.length() > 0) {
				String name = s.substring(0, 1).toUpperCase() + s.substring(1, s.length()).toLowerCase();
				String lower = name.toLowerCase();

				// Only the exact spelling with е matches, so input already written with ё skips
				// the replacement. replace changes every е, and each of these names has just one.
				if (lower.equals("алена") || lower.equals("фекла") || lower.equals("текла") || lower.equals("васена") || lower.equals("парфен") || lower.equals("федор") || lower.equals("ярема") || lower.equals("петр")) {
					name = name.replace("е", "ё");
				} else if (lower.equals("семен")) {
					name = name.replace("ен", "ён");
				} else if (lower.equals("ерема")) { 
					name = name.replace("ем", "ём");
				}

				s = name;
			}
		}
		
		return s;
	}
	
	/**
	 * importedText replaces everything with a fixed resource string. Otherwise searchResult
	 * includes every section, and the other three flags each pick the description, numerology or
	 * letter section alone. The name heading is left out when only numerology or letters are asked
	 * for. A section starts with a blank line when a section above it was included.
	 */
	private String buildText(boolean vk, boolean importedText, boolean searchResult, boolean searchResultNameDescription, boolean searchResultNameNumerology, boolean searchResultNameLetters) {
		String text = "";
		
		text += getShareTitle(vk);

		if (importedText) {
			text += this.getResources().getString(R.string.app_info_shared_text);
		} else {
			if (nameTitle != null && !searchResultNameNumerology && !searchResultNameLetters) { 
				text += "Значение имени: " + nameTitle.toUpperCase() + "\n\n";
			}

			if (searchResult || searchResultNameDescription) {
				for (String s : nameDescriptions) {
					text += (vk ? "&#8194;&#8194;&#8194;" : "   ") + s + "\n";	
				}
			}

			if (searchResult || searchResultNameNumerology) {
				text += (searchResult || searchResultNameDescription ? "\n" : "") + this.getResources().getString(R.string.name_details_numerology).toUpperCase() + (searchResultNameNumerology ? " ИМЕНИ " + query.toUpperCase() : "") + "\n";
				text += (vk ? "&#8194;&#8194;&#8194;" : "   ") + String.format(this.getResources().getString(R.string.name_details_name_number), query, numerology.number) + "\n";
				text += (vk ? "&#8194;&#8194;&#8194;" : "   ") + String.format(this.getResources().getString(R.string.name_details_name_planet), numerology.planet) + "\n";
				text += (vk ? "&#8194;&#8194;&#8194;" : "   ") + String.format(this.getResources().getString(R.string.name_details_name_colors), numerology.colors) + "\n";
				text += (vk ? "&#8194;&#8194;&#8194;" : "   ") + String.format(this.getResources().getString(R.string.name_details_name_char), numerology.character) + "\n";
				text += (vk ? "&#8194;&#8194;&#8194;" : "   ") + String.format(this.getResources().getString(R.string.name_details_name_char_plus), numerology.characterPlus) + "\n";
				text += (vk ? "&#8194;&#8194;&#8194;" : "   ") + String.format(this.getResources().getString(R.string.name_details_name_char_minus), numerology.characterMinus) + "\n";
			}
			
			if (searchResult || searchResultNameLetters) {
				text += (searchResult || searchResultNameDescription || searchResultNameNumerology ? "\n" : "") + this.getResources().getString(R.string.name_details_liters).toUpperCase() + (searchResultNameLetters ? " " + query.toUpperCase() : "") + "\n";

				// Slots of letters without a row stay null and are left out.
				for (String s : letterLines) {
					if (s != null)
						text += (vk ? "&#8194;&#8194;&#8194;" : "   ") + s + "\n";	
				}
			}
		}
		
		text += this.vkLink(vk);
		return text;
	}
	
	/**
	 * Resets every name field first, so nothing from an earlier intent reaches the view or the
	 * share text. The query extra takes precedence over the intent's data string. A normalized
	 * name shorter than two letters opens the dialog and stops here, so the later sections always
	 * work on at least two letters.
	 */
	private void showDetails() {
		RelativeLayout detailsLayout = (RelativeLayout) findViewById(R.id.details);
		detailsLayout.removeAllViews();
		query = getIntent().getStringExtra("query");

		if (query == null) {
			query = getIntent().getDataString();
		}

		nameTitle = null;
		nameDescriptions = new String[] { };
		letterLines = null;
		numerology = null;
		
		query = normalizeName(query);
		
		if (query == null || query.length() < 2) {
			this.showNotFoundDialog();
			return;
		}

		Cursor c = getContentResolver().query(NamesTable.CONTENT_URI, null,
				                              "names_name=?", new String[] {query}, null);

		if (c != null) {
			if (c.getCount() > 0) {
				c.moveToFirst();
				nameTitle = c.getString(c.getColumnIndex("names_title"));
				nameDescriptions = c.getString(c.getColumnIndex("names_desc")).split("\n");
				detailsLayout.addView(this.addParagraph(replaceYo(nameTitle), 1, true, false, false, false));
				
				// After the title at position 1, the descriptions take positions 2 through
				// length+1. For three lines that is 2, 3 and 4, and the numerology block then
				// starts at length+2 = 5.
				for (int i = 2; i <= nameDescriptions.length + 1; i++) {
					detailsLayout.addView(this.addParagraph(nameDescriptions[i - 2], i, false, false, false, false));
				}
			} else if (!state.enabled) {
				detailsLayout.setVisibility(View.INVISIBLE);
				showNotFoundDialog();
			}
			c.close();
		} else {
			detailsLayout.setVisibility(View.INVISIBLE);
			showNotFoundDialog();
		}
		
		// numerology number: sum of letter values, -1 for an unknown letter
		int sum = 0;
		// Example: "Иван" gives И 1 + В 3 + А 1 + Н 6 = 11. Each letter is upper-cased before the
		// lookup because the table holds only capitals.
		for (int i = 0; i < query.length(); i++) {
			String letter = String.valueOf(query.charAt(i)).toUpperCase();
			
			if (!letterValues.containsKey(letter)) {
				sum = -1;
				break;
			}
			
			sum += letterValues.get(letter).intValue();
		}
		
		// reduce to a single digit
		while (sum >= 10) {
			String digits = String.valueOf(sum);
			sum = 0;
			
			for (int j = 0; j < digits.length(); j++) {
				sum += Integer.valueOf(digits.substring(j, j + 1)).intValue();
			}
		}
		
		c = getContentResolver().query(NumerologyTable.CONTENT_URI, null,
				                       "numerology_number=?", 
				                       new String[] {String.valueOf(sum)}, null);
		
		// If no numerology row matches, numerology stays null and no views are added, which leaves
		// positions length+2 through length+9 unused.
		if (c != null) {
			if (c.getCount() > 0) {
				c.moveToFirst();
				numerology = new NumerologyRecord();
				numerology.number = c.getInt(c.getColumnIndex("numerology_number"));
				numerology.colors = c.getString(c.getColumnIndex("numerology_color"));
				numerology.planetSymbol = c.getString(c.getColumnIndex("numerology_planet_symb"));
				numerology.planet = c.getString(c.getColumnIndex("numerology_planet"));
				numerology.character = c.getString(c.getColumnIndex("numerology_character"));
				numerology.characterPlus = c.getString(c.getColumnIndex("numerology_char_plus"));
				numerology.characterMinus = c.getString(c.getColumnIndex("numerology_char_minus"));
				
				detailsLayout.addView(this.addParagraph(this.getResources().getString(R.string.name_details_numerology), nameDescriptions.length + 2, true, false, false, false));				
				detailsLayout.addView(this.addParagraph(String.format(this.getResources().getString(R.string.name_details_name_number), replaceYo(query), numerology.number), nameDescriptions.length + 3, false, false, false, false));				
				detailsLayout.addView(this.addParagraph(String.format(this.getResources().getString(R.string.name_details_name_planet), numerology.planet), nameDescriptions.length + 4, false, false, true, false));				
				detailsLayout.addView(this.addParagraph(" " + numerology.planetSymbol, nameDescriptions.length + 5, false, true, false, false));
				detailsLayout.addView(this.addParagraph(String.format(this.getResources().getString(R.string.name_details_name_colors), numerology.colors), nameDescriptions.length + 6, false, false, false, true));
				detailsLayout.addView(this.addParagraph(String.format(this.getResources().getString(R.string.name_details_name_char), numerology.character), nameDescriptions.length + 7, false, false, false, false));
				detailsLayout.addView(this.addParagraph(String.format(this.getResources().getString(R.string.name_details_name_char_plus), numerology.characterPlus), nameDescriptions.length + 8, false, false, false, false));
				detailsLayout.addView(this.addParagraph(String.format(this.getResources().getString(R.string.name_details_name_char_minus), numerology.characterMinus), nameDescriptions.length + 9, false, false, false, false));
			}
			
			c.close();
		}
		
		letterLines = new String[query.length()];
		
		detailsLayout.addView(this.addParagraph(this.getResources().getString(R.string.name_details_liters), nameDescriptions.length + 10, true, false, false, false));
		
		for (int i = 0; i < query.length(); i++) {
			// The letters table is queried with the lower-case letter, and the stored line shows
			// it upper-cased, for example "И: " followed by the description.
			String q = String.valueOf(query.charAt(i)).toLowerCase();
			
			c = getContentResolver().query(LitersTable.CONTENT_URI, null,
	                                       "liters_litera=?", new String[] {q}, null);
			
			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					String desc = c.getString(c.getColumnIndex("liters_desc"));
					letterLines[i] = q.toUpperCase() + ": " + desc;
					detailsLayout.addView(this.addParagraph(replaceYo(letterLines[i]), nameDescriptions.length + i + 11, false, false, false, false));
				} else {
					Log.e("NameApp", "c is empty");
				}
				
				c.close();
			} else {
				Log.e("NameApp", "c is null");
			}
		}

		// Depends on the details layout sitting directly inside a ScrollView in the layout
		// resource. Scrolling to the top shows the new name from its start.
		ScrollView sc = (ScrollView) detailsLayout.getParent();
		sc.scrollTo(0, 0);
	}
	
	/**
	 * Opens the soft keyboard and tells the user the name was not found. A query of two or more
	 * letters gets a message naming it, with Yes and No buttons. A null or shorter query gets the
	 * empty-name message with a single OK button. Cancelling has its own listener.
	 */
	private void showNotFoundDialog() {
		boolean nameGood = false;
		
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);	
		} catch (Exception e) {
			// keyboard toggling is optional
		}
		
		if (query != null && query.length() > 1) {
			nameGood = true;			
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.name_details_name_not_found_title);
		builder.setInverseBackgroundForced(true);
		
		if (nameGood) {
			builder.setMessage(String.format(this.getResources().getString(R.string.name_details_name_not_found_text), query));
		} else {
			builder.setMessage(R.string.name_details_name_is_empty_text);
		}
		
		if (nameGood) {
			builder.setPositiveButton(this.getResources().getString(R.string.yes), new DetailsShowListener(this));
		} else {
			builder.setPositiveButton(this.getResources().getString(R.string.ok), new DetailsBackListener(this));
		}
		
		if (nameGood) {
			builder.setNegativeButton(this.getResources().getString(R.string.no), new NameDetailsBackClickListener(this));
		}
		
		builder.setCancelable(true);
		builder.setOnCancelListener(new NameDetailsBackCancelListener(this));
		builder.show();
	}
	
	/**
	 * Sends the buildText result, built with the same flags, as plain text through ACTION_SEND.
	 * For vk, the intent is pinned to the package named here, and nothing is sent when
	 * checkVkInstalled fails.
	 */
	public final void share(boolean vk, boolean importedText, boolean searchResult, boolean searchResultNameDescription, boolean searchResultNameNumerology, boolean searchResultNameLetters) {
		Intent intent = new Intent();

		if (vk) {
			if (!ExternalAppHelper.checkVkInstalled(this)) {
				return;	
			}
			
			intent.setPackage("com.vkontakte.android");
		}

		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, buildText(vk, importedText, searchResult, searchResultNameDescription, searchResultNameNumerology, searchResultNameLetters));
		intent.setType("text/plain");
		startActivity(intent);
	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must exist before showDetails runs, because showDetails looks up R.id.details
        // in it. The flag is then read back from the saved bundle and defaults to false.
        super.createDetailsLayout(savedInstanceState, R.layout.o_settings_share_search);

        if (savedInstanceState != null) {
            state.enabled = savedInstanceState.getBoolean("NO_NAME_ACCEPTED", false);
        } else {
            state.enabled = false;
        }

        this.showDetails();
    }
	
	@Override
	public void onNewIntent(Intent intent) {
		// setIntent is required because showDetails reads getIntent(). The flag is reset so a
		// new unknown name shows the dialog again.
		setIntent(intent);
		state.enabled = false;
		showDetails();
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("NO_NAME_ACCEPTED", state.enabled);
    }
	
	@Override
	public final void share(boolean vk) {
		// Offers a list of share options, and for vk the list is not shown at all when
		// checkVkInstalled fails. The full list is used only when a name row was found (nameTitle
		// is set); otherwise the lite list is used.
		if (!vk || ExternalAppHelper.checkVkInstalled(this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.sharetitle);
			
			if (nameTitle != null) {
				builder.setItems(R.array.shareOptions, new NameDetailsOptionClickListener(this, vk));
			} else {
				builder.setItems(R.array.shareOptionsLite, new NameDetailsLiteOptionClickListener(this, vk));
			}
			
			AlertDialog ad = builder.create();
			ad.show();
		}
	}
}
