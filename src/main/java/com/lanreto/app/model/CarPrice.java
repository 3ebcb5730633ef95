/*
 * Works out what a car costs from its bare price, paid at once or on a loan. The necessary costs
 * are purchase tax, a fixed licensing fee, a month-prorated displaymentFee and forceIns; a set of
 * optional insurance items adds up to the insurance total. Each choice is an index into a public
 * label array and a matching private value array. The constructor and setNakedPrice call compute()
 * themselves; after any other index or flag change the caller must call it, or the getters keep
 * returning stale values.
 */
package com.lanreto.app.model;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CarPrice {
	private int nakedPrice;
	/**
	 * Cached results, valid only as of the last compute(); the getters return them without
	 * recomputing.
	 */
	private int payByOnce;
	private int payByLoan;
	private int payFirst;
	private int payPerMonth;
	private int purchaseTax;
	/**
	 * Fixed amount added to necessary, whatever the chosen options.
	 */
	private static final int licensingFee = 500;
	private int displaymentFee;
	private int forceIns;
	private int necessary;

	/**
	 * Each public label array is index-parallel with its private value array, so payFirstKeys[i]
	 * labels payFirstVals[i]. A UI can list the labels and store the chosen index in the matching
	 * type field.
	 */
	public static final String[] payFirstKeys = { "30%", "40%", "50%", "60%",
			"70%" };
	private static final float[] payFirstVals = { 0.3f, 0.4f, 0.5f, 0.6f, 0.7f };

	/**
	 * payPeriodType i means a loan of i+1 years; each value is a yearly rate, which getPerMonthPay
	 * divides by 12.
	 */
	public static final String[] payPeriodKeys = { "1年", "2年", "3年", "4年", "5年" };
	private static final float[] payPeriodVals = { 0.0631f, 0.0640f, 0.0640f,
			0.0665f, 0.0665f };

	/**
	 * Seven labels for the seven displaymentFeeVals, which are full-year amounts prorated by
	 * computeNecessary.
	 */
	public static final String[] displaymentFeeKeys = { "1.0L (含) 以下",
			"1.0L-1.6L (含)", "1.6L-2.0L (含)", "2.0L-2.5L (含)", "2.5L-3.0L (含)",
			"3.0L-4.0L (含)", "4.0L 以上" };
	private static final int[] displaymentFeeVals = { 300, 420, 480, 900, 1920,
			3480, 5280 };

	/**
	 * forceInsType picks forceInsVals and the insThirdVals row. It also picks between the two
	 * rates for steal, imported glass, driver and passenger.
	 */
	public static final String[] forceInsKeys = { "家用6座以下", "家用6座以上" };
	private static final int[] forceInsVals = { 950, 1100 };

	public static final String[] insThirdKeys = { "5 万", "10 万", "20 万", "50 万",
			"100 万" };
	/**
	 * Rows are indexed by forceInsType (0 or 1), columns by insThirdType (0 to 4, matching
	 * insThirdKeys).
	 */
	private static final int[][] insThirdVals = { { 710, 1026, 1270, 1721, 2242 },
			{ 659, 928, 1131, 1507, 1963 } };

	/**
	 * insGlassKeys has no value table: insGlassType 0 uses a flat 0.0019 rate, and any other value
	 * uses the forceInsType-dependent rate.
	 */
	public static final String[] insGlassKeys = { "国产", "进口" };

	public static final String[] insPeopleKeys = { "1万", "2万", "3万", "4万", "5万" };
	/**
	 * Shared by insDriverType and insPassengerType; computeInsurance multiplies the chosen amount
	 * by a small rate.
	 */
	private static final int[] insPeopleVals = { 10000, 20000, 30000, 40000,
			50000 };

	public static final String[] insScratchKeys = { "2 千", "5 千", "1 万", "2 万" };
	/**
	 * Rows are price bands chosen in computeInsurance; columns are insScratchType, matching the
	 * four insScratchKeys.
	 */
	private static final int[][] insScratchVals = { { 400, 570, 760, 1140 },
			{ 585, 900, 1170, 1780 }, { 850, 1100, 1500, 2250 } };

	private int insurance;

	private int insThird;
	private int insLoss;
	private int insSteal;
	private int insGlass;
	private int insFire;
	private int insIgnore;
	private int insEngine;
	private int insScratch;
	private int insDriver;
	private int insPassenger;

	/**
	 * Writing these public indices does not recompute. An index outside its array throws
	 * ArrayIndexOutOfBoundsException on the next compute().
	 */
	public int forceInsType;
	public int displaymentFeeType;

	private int payFirstType;
	private int payPeriodType;
	/**
	 * computeInsurance may set a dependent flag to false when the item it needs is unselected.
	 */
	private boolean insThirdSelected;
	public int insThirdType;
	private boolean insLossSelected;

	private boolean insIgnoreSelected;
	private boolean insStealSelected;
	private boolean insGlassSelected;
	public int insGlassType;
	private boolean insFireSelected;
	private boolean insEngineSelected;
	private boolean insScratchSelected;
	public int insScratchType;
	private boolean insDriverSelected;
	public int insDriverType;
	private boolean insPassengerSelected;
	public int insPassengerType;

	/**
	 * Defaults are the first option of every choice with every insurance item selected; compute()
	 * runs so the getters are valid at once.
	 */
	public CarPrice(int np) {
		nakedPrice = np;

		displaymentFeeType = 0;
		forceInsType = 0;
		payFirstType = 0;
		payPeriodType = 0;
		insThirdSelected = true;
		insThirdType = 0;
		insLossSelected = true;
		insIgnoreSelected = true;
		insStealSelected = true;
		insGlassSelected = true;
		insGlassType = 0;
		insFireSelected = true;
		insEngineSelected = true;
		insScratchSelected = true;
		insScratchType = 0;
		insDriverSelected = true;
		insDriverType = 0;
		insPassengerSelected = true;
		insPassengerType = 0;

		compute();
	}

	/**
	 * Order matters: computeNecessary sets necessary, which computeInsurance then uses.
	 * computeNecessary's own payByOnce uses the previous insurance (0 on first construction), and
	 * computeInsurance corrects it.
	 */
	public void compute() {
		computeNecessary();
		computeInsurance();
	}

	public int computeNecessary() {
		// For example, 117000 / 11.7 gives a purchaseTax of 10000.
		purchaseTax = Math.round(nakedPrice / 11.7f);
		// Charges only the months left in the year, counting the current one. In October, type 2
		// gives 480 * 3 / 12 = 120; the multiplication is done in int before the float division.
		displaymentFee = Math.round(displaymentFeeVals[displaymentFeeType]
				* (12 - getCurMonth() + 1) / 12.0f);
		forceIns = forceInsVals[forceInsType];
		necessary = purchaseTax + licensingFee + displaymentFee + forceIns;
		payByOnce = necessary + insurance + nakedPrice;
		computeLoan();
		return necessary;
	}

	public int computeLoan() {
		// Down-payment share plus all necessary costs and insurance, truncated. At 100000 with
		// type 0 the share is about 30000.
		payFirst = (int) (nakedPrice * payFirstVals[payFirstType] + necessary + insurance);
		payPerMonth = getPerMonthPay(nakedPrice, payFirstType, payPeriodType);
		// Number of payments is 12 * (payPeriodType + 1), so type 2 means 36 monthly payments.
		payByLoan = payFirst + payPerMonth * 12 * (payPeriodType + 1);
		return payByLoan;
	}

	public int computeInsurance() {
		if (insThirdSelected) {
			insThird = insThirdVals[forceInsType][insThirdType];
		} else {
			insThird = 0;
		}

		if (insLossSelected) {
			// At 100000 this is 950 + 285 = 1235.
			insLoss = Math.round(0.0095f * nakedPrice + 285);
		} else {
			insLoss = 0;
		}

		// Needs both third and loss; otherwise its flag is cleared and stays off until
		// setInsIgnoreSelected(true). With third 710 and loss 1235: 1945 * 0.2 = 389.
		if (insThirdSelected && insLossSelected && insIgnoreSelected) {
			insIgnore = Math.round((insThird + insLoss) * 0.2f);
		} else {
			insIgnoreSelected = false;
			insIgnore = 0;
		}

		// Steal, glass, fire, engine and scratch all depend on loss and lose their flags when loss
		// is off. Steal at 100000 with type 0 is 490 + 120 = 610.
		if (insLossSelected && insStealSelected) {
			insSteal = Math
					.round(forceInsType == 0 ? nakedPrice * 0.0049f + 120
							: nakedPrice * 0.0044f + 140);
		} else {
			insStealSelected = false;
			insSteal = 0;
		}

		if (insLossSelected && insGlassSelected) {
			if (insGlassType == 0)
				insGlass = Math.round(0.0019f * nakedPrice);
			else
				insGlass = Math.round(forceInsType == 0 ? nakedPrice * 0.0031f
						: nakedPrice * 0.0030f);
		} else {
			insGlassSelected = false;
			insGlass = 0;
		}

		if (insLossSelected && insFireSelected) {
			// At 100000 this is 150; domestic glass at that price is 190.
			insFire = Math.round(nakedPrice * 0.0015f);
		} else {
			insFireSelected = false;
			insFire = 0;
		}

		if (insLossSelected && insEngineSelected) {
			// Truncates rather than rounds: 1235 * 0.05 = 61.75 becomes 61.
			insEngine = (int) (insLoss * 0.05f);
		} else {
			insEngineSelected = false;
			insEngine = 0;
		}

		if (insLossSelected && insScratchSelected) {
			// Bands: below 300000 uses row 0, 300000 to 500000 inclusive uses row 1, and above
			// that row 2. At 100000 with type 0 the result is 400.
			if (nakedPrice < 300000)
				insScratch = insScratchVals[0][insScratchType];
			else if (nakedPrice >= 300000 && nakedPrice <= 500000)
				insScratch = insScratchVals[1][insScratchType];
			else
				insScratch = insScratchVals[2][insScratchType];
		} else {
			insScratchSelected = false;
			insScratch = 0;
		}

		// Driver and passenger do not depend on loss. At type 0 the driver item is 0.0042 * 10000
		// = 42 and the passenger item is 81.
		if (insDriverSelected) {
			insDriver = Math
					.round((forceInsType == 0 ? 0.0042f : 0.0040f)
							* insPeopleVals[insDriverType]);
		} else {
			insDriver = 0;
		}

		if (insPassengerSelected) {
			insPassenger = Math.round((forceInsType == 0 ? 0.0081f : 0.0078f)
					* insPeopleVals[insPassengerType]);
		} else {
			insPassenger = 0;
		}

		// With the defaults at 100000 the ten items sum to 3868.
		insurance = insThird + insLoss + insIgnore + insSteal + insGlass
				+ insFire + insEngine + insScratch + insDriver + insPassenger;

		// Refreshes totals with the new insurance, using the necessary from the last
		// computeNecessary.
		payByOnce = necessary + insurance + nakedPrice;
		computeLoan();
		return insurance;
	}

	/**
	 * 等额本息计算月供
	 * 
	 * @param nakedPrice
	 *            裸车价
	 * @param payFirstType
	 *            首付比例类型
	 * @param payPeriodType
	 *            贷款年限类型
	 * @return 月还款额
	 */
	private static int getPerMonthPay(int nakedPrice, int payFirstType,
			int payPeriodType) {
		// The monthly rate is the yearly rate over 12 months; for the 1-year type that is
		// 0.0631 / 12 per month.
		double temp = payPeriodVals[payPeriodType] / 12;

		// m = (1 + r)^n with n = 12 * (payPeriodType + 1).
		double m = Math.pow(1 + temp, (payPeriodType + 1) * 12);
		int monthPay = 0;
		// m - 1 is zero only for a zero rate; the payment then stays 0 instead of dividing by
		// zero.
		if (m - 1 != 0) {
			// The financed part times r*m/(m-1) is the equal-installment payment; adding 0.5
			// before the cast rounds half up.
			monthPay = (int) (nakedPrice * (1 - payFirstVals[payFirstType])
					* temp * m / (m - 1) + 0.5);
		}

		return monthPay;
	}

	/**
	 * Returns the current month (1 to 12) from the default time zone, or 12 if parsing fails,
	 * which leaves one twelfth of the displaymentFee.
	 */
	private static int getCurMonth() {
		Date noew = new Date();
		String mCurreTime = "";
		if (noew != null) {
			SimpleDateFormat df = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			mCurreTime = df.format(noew);
		}
		int month = 12;
		try {
			String tmp = mCurreTime.split(" ")[0];
			month = Integer.parseInt(tmp.split("-")[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return month;
	}

	public int getNakedPrice() {
		return nakedPrice;
	}

	/**
	 * The only setter that recomputes.
	 */
	public void setNakedPrice(int nakedPrice) {
		this.nakedPrice = nakedPrice;
		compute();
	}

	public int getPayByOnce() {
		return payByOnce;
	}

	public int getPayByLoan() {
		return payByLoan;
	}

	public int getPayFirst() {
		return payFirst;
	}

	public int getPayPerMonth() {
		return payPerMonth;
	}

	public int getPurchaseTax() {
		return purchaseTax;
	}

	public static int getLicensingFee() {
		return licensingFee;
	}

	public int getDisplaymentFee() {
		return displaymentFee;
	}

	public int getForceIns() {
		return forceIns;
	}

	public int getNecessary() {
		return necessary;
	}

	public int getInsurance() {
		return insurance;
	}

	public int getInsThird() {
		return insThird;
	}

	public int getInsLoss() {
		return insLoss;
	}

	public int getInsSteal() {
		return insSteal;
	}

	public int getInsGlass() {
		return insGlass;
	}

	public int getInsFire() {
		return insFire;
	}

	public int getInsIgnore() {
		return insIgnore;
	}

	public int getInsEngine() {
		return insEngine;
	}

	public int getInsDriver() {
		return insDriver;
	}

	public int getInsPassenger() {
		return insPassenger;
	}

	public int getInsScratch() {
		return insScratch;
	}

	public int getPayFirstType() {
		return payFirstType;
	}

	/**
	 * Does not recompute; call compute() or computeLoan() afterwards.
	 */
	public void setPayFirstType(int payFirstType) {
		this.payFirstType = payFirstType;
	}

	public int getPayPeriodType() {
		return payPeriodType;
	}

	public void setPayPeriodType(int payPeriodType) {
		this.payPeriodType = payPeriodType;
	}

	public boolean isInsThirdSelected() {
		return insThirdSelected;
	}

	public void setInsThirdSelected(boolean insThirdSelected) {
		this.insThirdSelected = insThirdSelected;
	}

	public boolean isInsLossSelected() {
		return insLossSelected;
	}

	/**
	 * Turning loss off clears the dependent flags on the next computeInsurance.
	 */
	public void setInsLossSelected(boolean insLossSelected) {
		this.insLossSelected = insLossSelected;
	}

	public boolean isInsStealSelected() {
		return insStealSelected;
	}

	public void setInsStealSelected(boolean insStealSelected) {
		// Enabling a loss-dependent item also turns loss on; disabling leaves loss unchanged.
		if (insStealSelected)
			this.insLossSelected = true;
		this.insStealSelected = insStealSelected;
	}

	public boolean isInsGlassSelected() {
		return insGlassSelected;
	}

	public void setInsGlassSelected(boolean insGlassSelected) {
		if (insGlassSelected)
			this.insLossSelected = true;
		this.insGlassSelected = insGlassSelected;
	}

	public boolean isInsFireSelected() {
		return insFireSelected;
	}

	public void setInsFireSelected(boolean insFireSelected) {
		if (insFireSelected)
			this.insLossSelected = true;
		this.insFireSelected = insFireSelected;
	}

	public boolean isInsIgnoreSelected() {
		return insIgnoreSelected;
	}

	public void setInsIgnoreSelected(boolean insIgnoreSelected) {
		// Turns on both items that computeInsurance requires for this one.
		if (insIgnoreSelected) {
			this.insThirdSelected = true;
			this.insLossSelected = true;
		}

		this.insIgnoreSelected = insIgnoreSelected;
	}

	public boolean isInsEngineSelected() {
		return insEngineSelected;
	}

	public void setInsEngineSelected(boolean insEngineSelected) {
		if (insEngineSelected)
			this.insLossSelected = true;
		this.insEngineSelected = insEngineSelected;
	}

	public boolean isInsDriverSelected() {
		return insDriverSelected;
	}

	public void setInsDriverSelected(boolean insDriverSelected) {
		this.insDriverSelected = insDriverSelected;
	}

	public boolean isInsPassengerSelected() {
		return insPassengerSelected;
	}

	public void setInsPassengerSelected(boolean insPassengerSelected) {
		this.insPassengerSelected = insPassengerSelected;
	}

	public boolean isInsScratchSelected() {
		return insScratchSelected;
	}

	public void setInsScratchSelected(boolean insScratchSelected) {
		if (insScratchSelected)
			this.insLossSelected = true;
		this.insScratchSelected = insScratchSelected;
	}

}
