/*
 * Builds one mediation debugger list row from a model: the constructor computes a bold title and
 * an optional multi-line detail text once and stores them in the inherited fields d and e. The
 * result of b(), which is true whenever model.a() is not constant a, decides the title color,
 * whether any detail text exists, and which drawable f() returns. The detail text joins a name
 * section and a credentials section. Each section picks its label and color from the model's
 * flags, and a red line is added when model.a() equals constant c.
 */
package com.applovin.impl.mediation.debugger.ui.b.a;

import Rq.lTqGMF_2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;

import com.applovin.impl.mediation.debugger.ui.d.c;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.g;
import com.applovin.sdk.R;

/**
 * A list item of the mediation debugger that shows a single model's details.
 */
public class a extends c {
	private final com.applovin.impl.mediation.debugger.b.b.b model;
	private final Context context;

	public a(final com.applovin.impl.mediation.debugger.b.b.b model, final Context context) {
		super(c.b.d);
		this.model = model;
		this.context = context;
		// model and context must be assigned before these two calls, because both builders read
		// model.
		this.d = createTitle();
		this.e = createDetailText();
	}

	private SpannedString createTitle() {
		// Rows for which b() is false get a gray title, set at size 18 and bold.
		final int color = b() ? Color.BLACK : Color.GRAY;
		return StringUtils.createSpannedString(model.i(), color, 18, Typeface.BOLD);
	}

	private SpannedString createDetailText() {
		// Returning null here leaves the row with only its title when b() is false.
		if (!b()) {
			return null;
		}

		final SpannableStringBuilder str = new SpannableStringBuilder();
		str.append(createNameText());
		str.append(new SpannableString("\n"));
		str.append(createCredentialsText());

		// The extra red line is added only for the c state, after the credentials section.
		if (model.a() == com.applovin.impl.mediation.debugger.b.b.b.a.c) {
			str.append(new SpannableString("\n"));
			str.append(StringUtils.createListItemDetailSpannedString(lTqGMF_2.MYTYb1x(""), Color.RED));
		}

		return new SpannedString(str);
	}

	private SpannedString createNameText() {
		// There are three outcomes: red text when d() is false; a gray label followed by j() in
		// black when d() is true and j() is non-empty; otherwise one black line whose text depends
		// on e().
		if (model.d()) {
			if (!TextUtils.isEmpty(model.j())) {
				final SpannableStringBuilder str = new SpannableStringBuilder(StringUtils.createListItemDetailSubSpannedString(lTqGMF_2.MYTYb1x(""), Color.GRAY));
				str.append(StringUtils.createListItemDetailSpannedString(model.j(), Color.BLACK));
				return new SpannedString(str);
			} else {
				return StringUtils.createListItemDetailSpannedString(lTqGMF_2.MYTYb1x(model.e() ? "" : ""), Color.BLACK);
			}
		} else {
			return StringUtils.createListItemDetailSpannedString(lTqGMF_2.MYTYb1x(""), Color.RED);
		}
	}

	private SpannedString createCredentialsText() {
		// The structure matches createNameText, keyed on e() and k(). When f() is also true, an
		// orange label built from rgb(255, 127, 0) and l() follow the credentials value.
		if (model.e()) {
			if (!TextUtils.isEmpty(model.k())) {
				final SpannableStringBuilder str = new SpannableStringBuilder(StringUtils.createListItemDetailSubSpannedString(lTqGMF_2.MYTYb1x(""), Color.GRAY));
				str.append(StringUtils.createListItemDetailSpannedString(model.k(), Color.BLACK));
				if (model.f()) {
					str.append(StringUtils.createListItemDetailSubSpannedString(lTqGMF_2.MYTYb1x(""), Color.rgb(255, 127, 0)));
					str.append(StringUtils.createListItemDetailSpannedString(model.l(), Color.BLACK));
				}

				return new SpannedString(str);
			} else {
				return StringUtils.createListItemDetailSpannedString(lTqGMF_2.MYTYb1x(""), Color.BLACK);
			}
		} else {
			return StringUtils.createListItemDetailSpannedString(lTqGMF_2.MYTYb1x(""), Color.RED);
		}
	}

	@Override
	public boolean b() {
		return model.a() != com.applovin.impl.mediation.debugger.b.b.b.a.a;
	}

	public com.applovin.impl.mediation.debugger.b.b.b d() {
		return model;
	}

	@Override
	public int e() {
		final int iconId = model.o();
		// A value of zero or less from o() falls back to the bundled placeholder icon.
		return iconId > 0 ? iconId : R.drawable.applovin_ic_mediation_placeholder;
	}

	@Override
	public int f() {
		return b() ? R.drawable.applovin_ic_disclosure_arrow
		             : super.e();
	}

	@Override
	public int g() {
		return g.a(R.color.applovin_sdk_disclosureButtonColor, context);
	}

	@Override
	public String toString() {
		// The debug text joins the stored title d, the detail e and the model between fixed
		// pieces.
		return lTqGMF_2.MYTYb1x("") +
		               d +
		               lTqGMF_2.MYTYb1x("") + e +
		               lTqGMF_2.MYTYb1x("") + model +
		               lTqGMF_2.MYTYb1x("");
	}
}
