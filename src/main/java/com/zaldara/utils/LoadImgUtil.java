/*
 * Fills the shared MyApplication.productIcon table with 61 entries that map the text keys a_1
 * through a_61 to the drawable resource IDs of the same names, so code elsewhere can turn an icon
 * name held as a string into an image it can show. Nothing is returned; the only effect is the put
 * calls on that shared object, which this class neither creates nor clears.
 */
package com.zaldara.utils;

import com.zaldara.MyApplication;

public class LoadImgUtil{
	 /**
	  * Must run after MyApplication.productIcon exists and before any lookup by icon name, since
	  * until it has run every such lookup misses. Each put uses a fixed key and a compile-time
	  * resource ID, so calling it a second time only writes the same pairs again.
	  */
	 public static void LoadImg() {
			// Each key is the literal text of the resource name, for example the key a_1 pairs
			// with R.drawable.a_1; the R constants are generated by the Android build from the
			// file names under res/drawable, so a missing image file stops compilation rather than
			// failing at run time.
			MyApplication.productIcon.put(  "a_1",  com.zaldara.R.drawable.a_1);
			MyApplication.productIcon.put(  "a_2",  com.zaldara.R.drawable.a_2);
			MyApplication.productIcon.put(  "a_3",  com.zaldara.R.drawable.a_3);
			MyApplication.productIcon.put(  "a_4",  com.zaldara.R.drawable.a_4);
			MyApplication.productIcon.put(  "a_5",  com.zaldara.R.drawable.a_5);
			MyApplication.productIcon.put(  "a_6",  com.zaldara.R.drawable.a_6);
			MyApplication.productIcon.put(  "a_7",  com.zaldara.R.drawable.a_7);
			MyApplication.productIcon.put(  "a_8",  com.zaldara.R.drawable.a_8);
			MyApplication.productIcon.put(  "a_9",  com.zaldara.R.drawable.a_9);
			MyApplication.productIcon.put(  "a_10",  com.zaldara.R.drawable.a_10);
			MyApplication.productIcon.put(  "a_11",  com.zaldara.R.drawable.a_11);
			MyApplication.productIcon.put(  "a_12",  com.zaldara.R.drawable.a_12);
			MyApplication.productIcon.put(  "a_13",  com.zaldara.R.drawable.a_13);
			MyApplication.productIcon.put(  "a_14",  com.zaldara.R.drawable.a_14);
			MyApplication.productIcon.put(  "a_15",  com.zaldara.R.drawable.a_15);
			MyApplication.productIcon.put(  "a_16",  com.zaldara.R.drawable.a_16);
			MyApplication.productIcon.put(  "a_17",  com.zaldara.R.drawable.a_17);
			MyApplication.productIcon.put(  "a_18",  com.zaldara.R.drawable.a_18);
			MyApplication.productIcon.put(  "a_19",  com.zaldara.R.drawable.a_19);
			MyApplication.productIcon.put(  "a_20",  com.zaldara.R.drawable.a_20);
			MyApplication.productIcon.put(  "a_21",  com.zaldara.R.drawable.a_21);
			MyApplication.productIcon.put(  "a_22",  com.zaldara.R.drawable.a_22);
			MyApplication.productIcon.put(  "a_23",  com.zaldara.R.drawable.a_23);
			MyApplication.productIcon.put(  "a_24",  com.zaldara.R.drawable.a_24);
			MyApplication.productIcon.put(  "a_25",  com.zaldara.R.drawable.a_25);
			MyApplication.productIcon.put(  "a_26",  com.zaldara.R.drawable.a_26);
			MyApplication.productIcon.put(  "a_27",  com.zaldara.R.drawable.a_27);
			MyApplication.productIcon.put(  "a_28",  com.zaldara.R.drawable.a_28);
			MyApplication.productIcon.put(  "a_29",  com.zaldara.R.drawable.a_29);
			// The numbering runs without gaps from 1 to 61; a key outside that range, such as
			// a_62, or a name spelled with different case, has no entry here.
			MyApplication.productIcon.put(  "a_30",  com.zaldara.R.drawable.a_30);
			MyApplication.productIcon.put(  "a_31",  com.zaldara.R.drawable.a_31);
			MyApplication.productIcon.put(  "a_32",  com.zaldara.R.drawable.a_32);
			MyApplication.productIcon.put(  "a_33",  com.zaldara.R.drawable.a_33);
			MyApplication.productIcon.put(  "a_34",  com.zaldara.R.drawable.a_34);
			MyApplication.productIcon.put(  "a_35",  com.zaldara.R.drawable.a_35);
			MyApplication.productIcon.put(  "a_36",  com.zaldara.R.drawable.a_36);
			MyApplication.productIcon.put(  "a_37",  com.zaldara.R.drawable.a_37);
			MyApplication.productIcon.put(  "a_38",  com.zaldara.R.drawable.a_38);
			MyApplication.productIcon.put(  "a_39",  com.zaldara.R.drawable.a_39);
			MyApplication.productIcon.put(  "a_40",  com.zaldara.R.drawable.a_40);
			MyApplication.productIcon.put(  "a_41",  com.zaldara.R.drawable.a_41);
			MyApplication.productIcon.put(  "a_42",  com.zaldara.R.drawable.a_42);
			MyApplication.productIcon.put(  "a_43",  com.zaldara.R.drawable.a_43);
			MyApplication.productIcon.put(  "a_44",  com.zaldara.R.drawable.a_44);
			MyApplication.productIcon.put(  "a_45",  com.zaldara.R.drawable.a_45);
			MyApplication.productIcon.put(  "a_46",  com.zaldara.R.drawable.a_46);
			MyApplication.productIcon.put(  "a_47",  com.zaldara.R.drawable.a_47);
			MyApplication.productIcon.put(  "a_48",  com.zaldara.R.drawable.a_48);
			MyApplication.productIcon.put(  "a_49",  com.zaldara.R.drawable.a_49);
			MyApplication.productIcon.put(  "a_50",  com.zaldara.R.drawable.a_50);
			MyApplication.productIcon.put(  "a_51",  com.zaldara.R.drawable.a_51);
			MyApplication.productIcon.put(  "a_52",  com.zaldara.R.drawable.a_52);
			MyApplication.productIcon.put(  "a_53",  com.zaldara.R.drawable.a_53);
			MyApplication.productIcon.put(  "a_54",  com.zaldara.R.drawable.a_54);
			MyApplication.productIcon.put(  "a_55",  com.zaldara.R.drawable.a_55);
			MyApplication.productIcon.put(  "a_56",  com.zaldara.R.drawable.a_56);
			MyApplication.productIcon.put(  "a_57",  com.zaldara.R.drawable.a_57);
			MyApplication.productIcon.put(  "a_58",  com.zaldara.R.drawable.a_58);
			MyApplication.productIcon.put(  "a_59",  com.zaldara.R.drawable.a_59);
			MyApplication.productIcon.put(  "a_60",  com.zaldara.R.drawable.a_60);
			// To add an icon, put its image in the drawable folder under the next name and add a
			// matching line after this one; an image with no line here is never reachable through
			// its string key.
			MyApplication.productIcon.put(  "a_61",  com.zaldara.R.drawable.a_61);
		}
}
