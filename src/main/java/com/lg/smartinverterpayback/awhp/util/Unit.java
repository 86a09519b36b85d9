/*
 * Turns stored unit settings into display labels: kW, EURO and C read an int setting through
 * Config.getInt and map it to a string resource, while BoilerUnit maps a fuel code passed by the
 * caller. Every method returns an empty string for a code it does not recognise, so an unknown
 * setting gives no exception but a blank label. The codes come from KeyString, so a new unit there
 * needs a matching case here.
 */
package com.lg.smartinverterpayback.awhp.util;

import android.content.Context;

import com.lg.smartinverterpayback.R;

public class Unit
{
	private static final String TAG = "Unit";

	/**
	 * Returns the label for the capacity unit read for UNIT_CAPACITY, e.g. a stored 1
	 * (UNIT_CAPACITY_TON) gives the second capacity label.
	 */
	public static String kW(Context context)
	{
		String kW;
		switch (Config.getInt(KeyString.UNIT_CAPACITY, context))
		{
			case KeyString.UNIT_CAPACITY_KW:
				kW = context.getString(R.string.title_unit_capacity_sub1);
			break;
			case KeyString.UNIT_CAPACITY_TON:
				kW = context.getString(R.string.title_unit_capacity_sub2);
				break;
			case KeyString.UNIT_CAPACITY_CAL:
				kW = context.getString(R.string.title_unit_capacity_sub3);
			break;
			case KeyString.UNIT_CAPACITY_BTU:
				kW = context.getString(R.string.title_unit_capacity_sub4);
			break;
			default:
				kW = "";
			break;
		}

		return kW;
	}

	/**
	 * Returns the label of the currency code read for UNIT_CURRENCY, checked against all 19 codes
	 * 0 to 18; e.g. 2 gives the pound label.
	 */
	public static String EURO(Context context)
	{
		String euro;
		switch (Config.getInt(KeyString.UNIT_CURRENCY, context))
		{
			case KeyString.UNIT_CURRENCY_EURO:
				euro =  context.getString(R.string.title_currency_euro);
				break;
			case KeyString.UNIT_CURRENCY_DALLAR:
				euro =  context.getString(R.string.title_currency_dollar);
				break;
			case KeyString.UNIT_CURRENCY_POUND:
				euro =  context.getString(R.string.title_currency_pound);
				break;
			case KeyString.UNIT_CURRENCY_LEK:
				euro =  context.getString(R.string.title_currency_lek);
				break;
			case KeyString.UNIT_CURRENCY_C_MARK:
				euro =  context.getString(R.string.title_currency_c_mark);
				break;
			case KeyString.UNIT_CURRENCY_LEV:
				euro =  context.getString(R.string.title_currency_lev);
				break;
			case KeyString.UNIT_CURRENCY_KUNA:
				euro =  context.getString(R.string.title_currency_kuna);
				break;
			case KeyString.UNIT_CURRENCY_KORUNA:
				euro =  context.getString(R.string.title_currency_koruna);
				break;
			case KeyString.UNIT_CURRENCY_KRONE:
				euro =  context.getString(R.string.title_currency_krone);
				break;
			case KeyString.UNIT_CURRENCY_FORINT:
				euro =  context.getString(R.string.title_currency_forint);
				break;
			case KeyString.UNIT_CURRENCY_GUAR:
				euro =  context.getString(R.string.title_currency_guar);
				break;
			case KeyString.UNIT_CURRENCY_Z:
				euro =  context.getString(R.string.title_currency_z);
				break;
			case KeyString.UNIT_CURRENCY_LEU:
				euro =  context.getString(R.string.title_currency_leu);
				break;
			case KeyString.UNIT_CURRENCY_RUBLE:
				euro =  context.getString(R.string.title_currency_ruble);
				break;
			case KeyString.UNIT_CURRENCY_LIRA:
				euro =  context.getString(R.string.title_currency_lira);
				break;
			case KeyString.UNIT_CURRENCY_HRTVNIA:
				euro =  context.getString(R.string.title_currency_hryvnia);
				break;
			case KeyString.UNIT_CURRENCY_SERBIAN_DINAR:
				euro =  context.getString(R.string.title_currency_s_dinar);
				break;
			case KeyString.UNIT_CURRENCY_DINAR:
				euro =  context.getString(R.string.title_currency_dinar);
				break;
			case KeyString.UNIT_CURRENCY_LE_POUND:
				euro =  context.getString(R.string.title_currency_lebanese_pound);
				break;
			default:
				euro = "";
				break;
		}

		return euro;
	}

	/**
	 * Takes the fuel code from the caller rather than from settings: 0 and 1 select the LNG and
	 * LPG labels, OIL_TYPE and PELLET_TYPE the oil and pellet labels.
	 */
	public static String BoilerUnit(Context context, int boilerType)
	{
		String boiler;
		switch (boilerType)
		{
			case 0:
				boiler = context.getString(R.string.title_unit_lng);
				break;
			case 1:
				boiler = context.getString(R.string.title_unit_lpg);
				break;
			case KeyString.OIL_TYPE:
				boiler = context.getString(R.string.title_unit_oil);
				break;
			case KeyString.PELLET_TYPE:
				boiler = context.getString(R.string.title_unit_pellet);
				break;
			default:
				boiler = "";
				break;
		}

		return boiler;
	}

	/**
	 * Returns the temperature label for the code read for UNIT_TEMPERATURE; only 0 and 1 are
	 * recognised.
	 */
	public static String C(Context context)
	{
		String C;
		switch (Config.getInt(KeyString.UNIT_TEMPERATURE, context))
		{
			case KeyString.UNIT_TEMPERATURE_C:
				C = context.getString(R.string.title_unit_temp_sub1);
			break;
			case KeyString.UNIT_TEMPERATURE_F:
				C = context.getString(R.string.title_unit_temp_sub2);
			break;
			default:
				C = "";
			break;
		}
		return C;
	}

}
