/*
 * Builds the ordered list of home-screen menu entries to show for a given screen section and user
 * role. Each call creates fresh HomeMenuModel objects, each holding a numeric id, a target
 * activity class, a label and an icon, and then adds a subset of them to a new list. The order of
 * the add calls is the order of the returned list. The fragtype string picks the section with
 * case-sensitive matching, and userType picks the role with case-insensitive matching.
 * getMenuList2 offers a second arrangement with its own icon set and returns an empty list for any
 * section it does not name.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.albums.AlbumsAct;
import com.mellerex.njb.activity.experts_askanswer.ExpertsAskAnswerMainActivity;
import com.mellerex.njb.activity.farmergroup.FarmerGroupActivity;
import com.mellerex.njb.activity.mylog2.LogMainAct;
import com.mellerex.njb.activity.mylog2.LogUploadActivity;
import com.mellerex.njb.activity.mytask.TaskMainActivity;
import com.mellerex.njb.activity.newargicultural.ArgKnowMainFragAct;
import com.mellerex.njb.activity.newcontact.MailListMainAct;
import com.mellerex.njb.activity.news_and_notice.NewsAndNoticeAct;
import com.mellerex.njb.activity.news_and_notice.NewsAndNoticeAct2;
import com.mellerex.njb.activity.price2.PriceNewActivity;
import com.mellerex.njb.activity.recommendation.UserRecommendationActivity;
import com.mellerex.njb.activity.remind.RemindListAct;
import com.mellerex.njb.activity.servicefeedback.ServiceFeedbackListActivity;
import com.mellerex.njb.activity.supplyDemand.SupplyDemandMainAct;
import com.mellerex.njb.activity.train.TrainMainActivity;
import com.mellerex.njb.model.HomeMenuModel;

import java.util.ArrayList;
import java.util.List;

public class JXMenuConstant {
	/**
	 * Returns a new list each call, so callers may change it freely. A null fragtype or userType
	 * throws NullPointerException, because both are used as the receiver of equals calls. Example:
	 * ("farmer", "home") matches "Farmer" regardless of case and yields six entries: news centre,
	 * notices, farming reminders, service feedback, contacts and expert Q&A.
	 */
	public static List<HomeMenuModel> getMenuList(String userType,String fragtype) {
		List<HomeMenuModel> listMenu = new ArrayList<HomeMenuModel>();
		HomeMenuModel modelMyTask = new HomeMenuModel(
				1000, TaskMainActivity.class, "我的任务", R.drawable.first_icon10);
		HomeMenuModel modelMyLog = new HomeMenuModel(
			1001,LogMainAct.class, "我的日志", R.drawable.first_icon13);
		HomeMenuModel modelMyLogUpload = new HomeMenuModel(
				10086, LogUploadActivity.class, "日志上报", R.drawable.first_icon25);
		HomeMenuModel modelFarmingRemind = new HomeMenuModel(
				11188, RemindListAct.class,"农事提醒", R.drawable.first_icon27);
		HomeMenuModel modelNotice = new HomeMenuModel(
			1002, NewsAndNoticeAct2.class, "通知公告", R.drawable.first_icon09);
		HomeMenuModel modelPic = new HomeMenuModel(
			1003,AlbumsAct.class, "田园相册",R.drawable.first_icon08);
		HomeMenuModel modelPhone = new HomeMenuModel(
			1004, MailListMainAct.class, "通讯录", R.drawable.first_icon07);
		HomeMenuModel modelFamer = new HomeMenuModel(
			1005, FarmerGroupActivity.class,"农户圈",R.drawable.first_icon06);
		HomeMenuModel modelKnown = new HomeMenuModel(
			1006, ArgKnowMainFragAct.class,"农技知识",R.drawable.first_icon04);
		HomeMenuModel modelPrice = new HomeMenuModel(
			1007,PriceNewActivity.class,"价格信息",R.drawable.first_icon03);
		HomeMenuModel expert = new HomeMenuModel(
			1018,ExpertsAskAnswerMainActivity.class,"专家问答",R.drawable.first_icon30);
		HomeMenuModel modelFeedback = new HomeMenuModel(
			1010,ServiceFeedbackListActivity.class, "农技服务评价", R.drawable.first_icon17);
		
		HomeMenuModel modelNongChanPinMaiMai = new HomeMenuModel(
			1014,SupplyDemandMainAct.class, "供求信息", R.drawable.first_icon11);
		// This entry carries null in place of an activity class, so code that consumes the list
		// gets one item with no target class.
		HomeMenuModel model12316 = new HomeMenuModel(
			1015,null, "12316", R.drawable.first_icon15);
		HomeMenuModel newsCenter = new HomeMenuModel(
			11191,NewsAndNoticeAct.class, "新闻中心", R.drawable.first_icon13);
		HomeMenuModel userRecommendation=new HomeMenuModel(
				11192,UserRecommendationActivity.class,"推荐农户",R.drawable.first_icon29);
		
		// Only the exact strings "home" and "youke" select the first two branches. Any other
		// section, including a differently cased "Home", falls through to the last branch.
		if(fragtype.equals("home")){
			if(userType.equalsIgnoreCase("FreeFarmer")){//自由农户
				listMenu.add(newsCenter);
				listMenu.add(modelNotice);
				listMenu.add(modelFarmingRemind);
				listMenu.add(modelPhone);
				listMenu.add(expert);
				listMenu.add(model12316);
			}else if(userType.equalsIgnoreCase("Farmer")){//普通会员
				listMenu.add(newsCenter);
				listMenu.add(modelNotice);
				listMenu.add(modelFarmingRemind);
				listMenu.add(modelFeedback);
				listMenu.add(modelPhone);
				listMenu.add(expert);
			}else{
				listMenu.add(modelMyTask);
			    listMenu.add(modelMyLog);
			    listMenu.add(modelMyLogUpload);
			    listMenu.add(modelFarmingRemind);
			    listMenu.add(expert);
			    listMenu.add(modelPhone);
			    listMenu.add(userRecommendation);
			}
		}else if(fragtype.equals("youke")){
			// In this branch userType is compared against "home" rather than against a role name.
			// Any other value gets the two-entry album and supply/demand menu.
			if(userType.equalsIgnoreCase("home")){
				listMenu.add(newsCenter);
				listMenu.add(modelNotice);
				listMenu.add(modelFarmingRemind);
			}else{
				listMenu.add(modelPic);
				listMenu.add(modelNongChanPinMaiMai);
				}
		}else{
			if(userType.equalsIgnoreCase("FreeFarmer")){//自由农户
				listMenu.add(modelPic);
				listMenu.add(modelNongChanPinMaiMai);
				listMenu.add(modelPrice);
				listMenu.add(modelKnown);
			}else if(userType.equalsIgnoreCase("Farmer")){//普通会员
				listMenu.add(modelPic);
				listMenu.add(modelNongChanPinMaiMai);
				listMenu.add(modelPrice);
				listMenu.add(modelKnown);
			}else{
				listMenu.add(newsCenter);
				listMenu.add(modelNotice);
				listMenu.add(modelPic);
				listMenu.add(modelPrice);
				listMenu.add(modelNongChanPinMaiMai);
				listMenu.add(modelKnown);
				listMenu.add(modelFamer);
			}	
		}
		
		return listMenu;
	}
	
	
	/**
	 * Same inputs and null behaviour as getMenuList. Only the sections "home" and "service" add
	 * anything; any other fragtype returns an empty list. Example: ("Admin", "service") takes the
	 * first service branch and returns eight entries, ending with disease prevention and training.
	 */
	public static List<HomeMenuModel> getMenuList2(String userType,String fragtype) {
		List<HomeMenuModel> listMenu = new ArrayList<HomeMenuModel>();
		HomeMenuModel modelMyTask = new HomeMenuModel(
				1000, TaskMainActivity.class, "我的任务", R.drawable.icon68);
		HomeMenuModel modelMyLog = new HomeMenuModel(
			1001,LogMainAct.class, "我的日志", R.drawable.icon69);
		HomeMenuModel modelFarmingRemind = new HomeMenuModel(
				11188, RemindListAct.class,"农事提醒", R.drawable.icon65);
		HomeMenuModel modelNotice = new HomeMenuModel(
			1002, NewsAndNoticeAct2.class, "通知公告", R.drawable.icon67);
		HomeMenuModel modelPic = new HomeMenuModel(
			1003,AlbumsAct.class, "田园相册",R.drawable.icon66);
		HomeMenuModel modelFamer = new HomeMenuModel(
			1005, FarmerGroupActivity.class,"农户圈",R.drawable.icon50);
		HomeMenuModel modelKnown = new HomeMenuModel(
			1006, ArgKnowMainFragAct.class,"农技知识",R.drawable.icon46);
		HomeMenuModel modelPrice = new HomeMenuModel(
			1007,PriceNewActivity.class,"价格信息",R.drawable.icon44);
		// This entry opens MailListMainAct, the same class the contacts entry uses in getMenuList,
		// but under a different id and label.
		HomeMenuModel modelXumu = new HomeMenuModel(
				1044, MailListMainAct.class, "疫病防治", R.drawable.iv_xumu_4);
		HomeMenuModel expert = new HomeMenuModel(
			1018,ExpertsAskAnswerMainActivity.class,"专家问答",R.drawable.icon70);
		HomeMenuModel modelFeedback = new HomeMenuModel(
			1010,ServiceFeedbackListActivity.class, "农技服务评价", R.drawable.icon47);
		HomeMenuModel modelNongJiPeiXun = new HomeMenuModel(1013, TrainMainActivity.class, "农技培训",R.drawable.first_icon12);
		HomeMenuModel modelNongChanPinMaiMai = new HomeMenuModel(
			1014,SupplyDemandMainAct.class, "供求信息", R.drawable.icon45);
		HomeMenuModel model12316 = new HomeMenuModel(
			1015,null, "12316", R.drawable.icon48);
		HomeMenuModel newsCenter = new HomeMenuModel(
			11191,NewsAndNoticeAct.class, "新闻中心", R.drawable.icon71);
		if(fragtype.equals("home")){
			// Both named roles share one five-entry list. Everyone else gets six entries, adding
			// tasks and logs and dropping the news centre.
			if(userType.equalsIgnoreCase("FreeFarmer") || userType.equalsIgnoreCase("Farmer")){
				listMenu.add(modelNotice);
				listMenu.add(modelFarmingRemind);
				listMenu.add(modelPic);
				listMenu.add(expert);
				listMenu.add(newsCenter);
			}else{
				listMenu.add(modelNotice);
				listMenu.add(modelMyTask);
			    listMenu.add(modelFarmingRemind);
			    listMenu.add(expert);
			    listMenu.add(modelMyLog);
			    listMenu.add(modelPic);
			}
		}else if(fragtype.equals("service")){
			// The negated test sends every role except the two named ones to the list with disease
			// prevention and training. The two named roles get service feedback and the 12316
			// entry instead.
			if(!userType.equalsIgnoreCase("FreeFarmer") && !userType.equalsIgnoreCase("Farmer")){
				listMenu.add(modelPic);
				listMenu.add(newsCenter);
				listMenu.add(modelPrice);
				listMenu.add(modelXumu);
				listMenu.add(modelNongChanPinMaiMai);
				listMenu.add(modelKnown);
				listMenu.add(modelFamer);
				listMenu.add(modelNongJiPeiXun);
			}else{
				listMenu.add(modelPic);
				listMenu.add(newsCenter);
				listMenu.add(modelPrice);
				listMenu.add(modelNongChanPinMaiMai);
				listMenu.add(modelKnown);
				listMenu.add(modelFeedback);
				listMenu.add(model12316);
				listMenu.add(modelFamer);
			}
		}
		return listMenu;
	}
}
