/*
 * Result holding a list of FeatureModel entries, each describing one menu feature. FeatureModel
 * offers several constructors, and each fills a different subset of fields. One builds a
 * class-based entry with an int resource id, two add a type with either a resource id or an image
 * path, one builds a package-based entry from a package name and path, and two build web entries
 * from a URL plus either an image path or a resource id. Any field a constructor does not set
 * keeps its declared default.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalFeatureList extends BaseResult implements Serializable {

	private static final long serialVersionUID = 12944882090L;

	public List<FeatureModel> featureList = new ArrayList<FeatureModel>();

	public static class FeatureModel implements Serializable {

		private static final long serialVersionUID = 1375899033L;

		public FeatureModel() {

		}

		/**
		 * This constructor leaves type, imgPath, websiteUrl, packageName, packagePath and no at
		 * null.
		 */
		public FeatureModel(int mid, Class c, String name, int rid) {
			this.menuId = mid;
			this.menuClass = c;
			this.name = name;
			this.rid = rid;
		}

		public FeatureModel(int mid, String type, Class c, String name, int rid) {
			this.menuId = mid;
			this.type = type;
			this.menuClass = c;
			this.name = name;
			this.rid = rid;
		}

		public FeatureModel(int mid, String type, Class c, String name, String imgPath) {
			this.menuId = mid;
			this.type = type;
			this.menuClass = c;
			this.name = name;
			this.imgPath = imgPath;
		}

		/**
		 * This constructor sets no menuClass, so it stays null, and rid stays -1. A reader must
		 * check which fields are actually present.
		 */
		public FeatureModel(int mid, String type, String packageName, String packagePath, String name, String imgPath, String no) {
			this.menuId = mid;
			this.type = type;
			this.packageName = packageName;
			this.packagePath = packagePath;
			this.name = name;
			this.imgPath = imgPath;
			this.no = no;
		}

		public FeatureModel(int mid, String type, String websiteUrl, String name, String imgPath, String no) {
			this.menuId = mid;
			this.type = type;
			this.websiteUrl = websiteUrl;
			this.name = name;
			this.imgPath = imgPath;
			this.no = no;
		}

		public FeatureModel(int mid, String type, String websiteUrl, String name, int rid, String no) {
			this.menuId = mid;
			this.type = type;
			this.websiteUrl = websiteUrl;
			this.name = name;
			this.rid = rid;
			this.no = no;
		}

		/**
		 * menuId defaults to 0 and menuClass to null, which are the values the no-argument
		 * constructor leaves in place.
		 */
		public int menuId = 0;

		public Class menuClass = null;

		public String name;

		/**
		 * rid stays -1 when no constructor sets it, as with the image-path, package and
		 * URL-plus-image-path constructors.
		 */
		public int rid = -1;

		public String type;

		public int number = 0;// 数量

		public String createTime;// 创建时间

		public String imgPath;// 图片地址

		public String websiteUrl; // 网址

		public String websiteParams; // 网址参数

		public String packageName; // 包名

		public String packagePath; // 包路径

		public String no;

		public String entryActivity;

		public String id;
	}
}
