/*
 * Adapts the built-in menus of JXMenuConstant for older screens. getMenuList passes a screen type
 * through with the technician menus. getNongYeBuMenuList turns each home menu entry into a
 * FeatureModel with the same id, class, name and icon resource.
 */
package com.mellerex.njb.constants;

import com.mellerex.njb.activity.loaclfeature.jiangxi.JXMenuConstant;
import com.mellerex.njb.model.HomeMenuModel;
import com.mellerex.njb.model.LocalFeatureList.FeatureModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its callers (NongYeBuFrag, MenuSettingActivity): the
 * built-in menus of the older main screens, taken from the built-in menu table of JXMenuConstant.
 */
public class MenuConstant {

	/** The built-in menu of the given screen type, for a technician (the widest menu). */
	public static List<HomeMenuModel> getMenuList(String fragtype) {
		return JXMenuConstant.getMenuList("Technician", fragtype);
	}

	/** The built-in home menu of the given user type, as feature tiles. */
	public static List<FeatureModel> getNongYeBuMenuList(String userType) {
		List<FeatureModel> list = new ArrayList<FeatureModel>();
		// The screen type is always home, and the user type picks which home menu is read.
		for (HomeMenuModel m : JXMenuConstant.getMenuList(userType, "home")) {
			list.add(new FeatureModel(m.getMenuId(), m.getMenuClass(), m.getMenuName(), m.getRid()));
		}
		return list;
	}
}
