/*
 * Fills a subscription popup's title texts and hides its purchase buttons according to one title
 * version picked at random from the admin config, and formats a price label. Both overloads choose
 * a flash-sale or a main version depending on the config's flash-sale check. They then write the
 * version's texts and, only when the version declares actions, hide each button whose action code
 * the version lacks. The chosen version is returned, or null when none was picked, such as when
 * titlesVersions is null, and in that case no view is touched.
 */
package com.synoza.gyv.irateadminconfigs;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.IrateAdminConfig;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.SubPopupVersion;

public class SubscriptionPopupHelper {

	/**
	 * Layout-based overload. The four TextViews are written without null checks, so they must be
	 * non-null. Each of the six LinearLayout buttons may be null and is then skipped.
	 */
	public static SubPopupVersion generateStorePopupTitles(Context context, IrateAdminConfig irateAdmin,
														   TextView txt_store_title_1, TextView txt_store_title_2,
														   TextView txt_trial_week_title, TextView txt_trial_title,
														   LinearLayout btn_trial_week, LinearLayout btn_store_1, LinearLayout btn_store_2,
														   LinearLayout btn_store_3, LinearLayout btn_store_4, LinearLayout btn_store_back) {
		SubPopupVersion version = null;

		if (irateAdmin.isFlashSale(context)) {
			if(irateAdmin.sub_popup.titlesVersions != null)
				version = irateAdmin.sub_popup.titlesVersions.getRandomFlashSaleVersion();
		} else {
			if(irateAdmin.sub_popup.titlesVersions != null)
				version = irateAdmin.sub_popup.titlesVersions.getRandomMainVersion();
		}

		if(version != null) {
			// An empty title or subtitle hides its TextView. Nothing here sets visibility back to
			// VISIBLE, so a reused view that was hidden once stays hidden even when a later
			// version has text.
			if (version.getTitle().equalsIgnoreCase("")) {
				txt_store_title_1.setVisibility(View.GONE);
			}

			if (version.getSubtitle().equalsIgnoreCase("")) {
				txt_store_title_2.setVisibility(View.GONE);
			}

			txt_store_title_1.setText(version.getTitle());
			txt_store_title_2.setText(version.getSubtitle());
			txt_trial_title.setText(version.getTrialButtonTitle());
			txt_trial_week_title.setText(version.getWeekTrialButtonTitle());

			// When isActions() is false, every button keeps its current visibility. Otherwise each
			// button is tied to one action code and is hidden when that code is absent from the
			// version, for example btn_store_3 with "3m".
			if (version.isActions()) {
				if (btn_trial_week != null && !version.isActionExist("1wf")) {
					btn_trial_week.setVisibility(View.GONE);
				}

				if (btn_store_1 != null && !version.isActionExist("1mf")) {
					btn_store_1.setVisibility(View.GONE);
				}

				if (btn_store_2 != null && !version.isActionExist("1mn")) {
					btn_store_2.setVisibility(View.GONE);
				}

				if (btn_store_3 != null && !version.isActionExist("3m")) {
					btn_store_3.setVisibility(View.GONE);
				}

				if (btn_store_4 != null && !version.isActionExist("1y")) {
					btn_store_4.setVisibility(View.GONE);
				}

				if (btn_store_back != null && !version.isActionExist("lt")) {
					btn_store_back.setVisibility(View.GONE);
				}
			}
		}
		return version;
	}

	/**
	 * Button-based overload. The trial texts go onto btn_txt_store_0 and btn_trial_week, each
	 * null-checked, while the two title TextViews must be non-null. btn_txt_store_0 here uses the
	 * same action code as btn_store_1 in the layout overload.
	 */
	public static SubPopupVersion generateStorePopupTitles(Context context, IrateAdminConfig irateAdmin,
														   TextView txt_store_title_1, TextView txt_store_title_2,
														   Button btn_trial_week, Button btn_txt_store_0, Button btn_txt_store_1,
														   Button btn_txt_store_2, Button btn_txt_store_3, Button btn_txt_store_back) {
		SubPopupVersion version = null;

		if (irateAdmin.isFlashSale(context)) {
			if(irateAdmin.sub_popup.titlesVersions != null)
				version = irateAdmin.sub_popup.titlesVersions.getRandomFlashSaleVersion();
		} else {
			if(irateAdmin.sub_popup.titlesVersions != null)
				version = irateAdmin.sub_popup.titlesVersions.getRandomMainVersion();
		}

		if(version != null) {
			if (version.getTitle().equalsIgnoreCase("")) {
				txt_store_title_1.setVisibility(View.GONE);
			}

			if (version.getSubtitle().equalsIgnoreCase("")) {
				txt_store_title_2.setVisibility(View.GONE);
			}

			txt_store_title_1.setText(version.getTitle());
			txt_store_title_2.setText(version.getSubtitle());
			if(btn_txt_store_0 != null) {
				btn_txt_store_0.setText(version.getTrialButtonTitle());
			}
			if(btn_trial_week != null) {
				btn_trial_week.setText(version.getWeekTrialButtonTitle());
			}

			if (version.isActions()) {
				if (btn_trial_week != null && !version.isActionExist("1wf")) {
					btn_trial_week.setVisibility(View.GONE);
				}

				if (btn_txt_store_0 != null && !version.isActionExist("1mf")) {
					btn_txt_store_0.setVisibility(View.GONE);
				}

				if (btn_txt_store_1 != null && !version.isActionExist("1mn")) {
					btn_txt_store_1.setVisibility(View.GONE);
				}

				if (btn_txt_store_2 != null && !version.isActionExist("3m")) {
					btn_txt_store_2.setVisibility(View.GONE);
				}

				if (btn_txt_store_3 != null && !version.isActionExist("1y")) {
					btn_txt_store_3.setVisibility(View.GONE);
				}

				if (btn_txt_store_back != null && !version.isActionExist("lt")) {
					btn_txt_store_back.setVisibility(View.GONE);
				}
			}
		}
		return version;
	}

	/**
	 * Splits a price into a whole part with a trailing dot and a fixed "99" cent part. For
	 * example, 4.49 with code "€" floors to 4.0 and casts to 4, giving "€4." and "99". The code
	 * string is used as the prefix as it stands, and null falls back to "$".
	 */
	public static void setCurrentPrice(TextView txt_price, TextView txt_price_cent, float price7day, String currencyCode) {
		String currencySymbol = "$";

		if (currencyCode != null) {
			currencySymbol = currencyCode;
		}
		txt_price.setText(currencySymbol + (int) (Math.floor(price7day)) + ".");
		txt_price_cent.setText("99");
	}
}
