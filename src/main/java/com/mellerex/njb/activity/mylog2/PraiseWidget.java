/*
 * Renders a list of PraiseBean nicknames as one run of tappable names after a grey label, showing
 * either all of them or only the first showSize when showAllItems is off. Callers hand in data
 * with setDataByArray, and rendering waits until the view has a measured width, because that width
 * is part of the cache key; onMeasure renders again after each measure pass. Built spans live in a
 * static LruCache shared by every instance, keyed partly by the identity hash of the hosting
 * LogDetailActivity2016_4, and onDetachedFromWindow drops that screen's entries when it finishes
 * or is recreated. Each name span gets a PraiseClick carrying the farmer at the same index.
 */
package com.mellerex.njb.activity.mylog2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.widget.TextView;

import com.mellerex.njb.model.FarmerList;
import com.mellerex.njb.view.praisewidget.bean.PraiseBean;
import com.mellerex.njb.view.praisewidget.widget.SpannableStringBuilderAllVer;

import java.io.Serializable;
import java.util.List;

@SuppressLint("NewApi") @TargetApi(12)
public class PraiseWidget extends TextView implements Serializable 
{
	private static final long serialVersionUID = -872832443303192720L;
	
//选择做cache用到的lrucache
private static LruCache<String, SpannableStringBuilderAllVer> mCache = new LruCache<String, SpannableStringBuilderAllVer>(50) {
	
	protected int sizeOf(String key, SpannableStringBuilderAllVer value) {
		return 1;
	}
};
	private List<PraiseBean> mBeans;//加入使用的数据类
	private boolean showAllItems = true;//是否显示全部
	private int color=0xff333333;//字体颜色
	private int size=16;//字号
	private int mMaxLine=3;//默认显示行数
	private int showSize;
	
	float LineSpacingMultiplier=0.0f;
	float LineSpacingExtra=0.0f;
	private int curLine;
	
				/**
				 * Null when the widget sits in any other activity; keys then lack the screen
				 * prefix, and each click gets a null screen and a null farmer.
				 */
				private LogDetailActivity2016_4 mContext;
	
	/**
	 * 是否显示所有的点击项
	 * @param isShowAllItems
	 */
	public void setShowAllItems(boolean isShowAllItems){
		this.showAllItems=isShowAllItems;
	}
	/**
	 * 清除缓存
	 */
	public static void clearPraiseWidgetCache(){
		if(mCache!=null)
			mCache.evictAll();
	}
	/**
	 * 获取移除缓存数量
	 * @return
	 */
	public static  int getPraiseWidgetCacheEvictionCount(){
		if(mCache!=null)
		return mCache.evictionCount();
		// The value -1 only signals a missing cache, since a live cache never reports a negative
		// count.
		return -1;
	}
	 public PraiseWidget(Context context)  
	    {  
	        this(context, null);  
	        
	    }  
	  
	    public PraiseWidget(Context context, AttributeSet attrs)  
	    {  
	        this(context, attrs, 0);  
	    }  
	  
	    public PraiseWidget(Context context, AttributeSet attrs, int defStyleAttr)  
	    {  
	    	
	    	
	        super(context, attrs, defStyleAttr);  
	        // The log detail screen gives its farmers to the name links; the albums inflate it too.
	        mContext = context instanceof LogDetailActivity2016_4 ? (LogDetailActivity2016_4) context : null;
	        color = Color.parseColor("#333333");
	        size=16;  
	          
	        TypedArray aAttrs = context.obtainStyledAttributes(attrs,  
	                new int[]{android.R.attr.maxLines});  
	          
	        aAttrs.recycle();  
	        // The movement method routes taps to the clickable spans in the text; without it the
	        // names render but do not respond.
	        setMovementMethod(LinkMovementMethod.getInstance());  
	          
	    }  
	  
	    @Override  
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)  
	    {  
	        // Rendering runs after the superclass pass so getMeasuredWidth holds this pass's
	        // width, and a zero width skips rendering.
	        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
	        if(getMeasuredWidth()>0){
				renderView();
			}
	    }  

	    @Override
	    protected void onDetachedFromWindow()
	    {
	        super.onDetachedFromWindow();
	        // Only teardown of the hosting screen clears entries; a plain detach, such as
	        // scrolling out of a list, keeps them for reuse. The prefix matches the start of each
	        // key built in renderView.
	        if(mContext!=null&&(mContext.isFinishing()||mContext.isChangingConfigurations())){
	            String prefix=System.identityHashCode(mContext)+"_";
	            // Walking a snapshot copy lets remove run without changing the map being iterated.
	            for(String key:mCache.snapshot().keySet()){
	                if(key.startsWith(prefix))
	                    mCache.remove(key);
	            }
	        }
	    }
	/**
	 * 设置用户数据
	 * @param list
	 */
	public void setDataByArray(List<PraiseBean> list){
		mBeans=list;
		// Before the first layout the width is 0, so requestLayout defers rendering to onMeasure.
		if(getMeasuredWidth()>0){
			renderView();
		}else{
			requestLayout();
		}
	}
	/**
	 * 绘制界面
	 */
	private void  renderView(){
	
		
		
		// Null or empty data clears any earlier text and bypasses the cache.
		if(mBeans==null||mBeans.size()==0){
			setText("");
			return ;
		}
        	int maxwidth =this.getMeasuredWidth();

	        	
			// The key mixes the owning screen, the list's hashCode, its size, the measured width
			// and the display settings, so the same names under other limits build new spans.
			String cacheKey=(mContext!=null?System.identityHashCode(mContext):"")+"_"+mBeans.hashCode()+"_"+mBeans.size()+"_"+maxwidth+"_"+showAllItems+"_"+showSize+"_"+mMaxLine;
			// A hit hands back the same builder object, so widgets with equal keys display one
			// shared span instance.
			SpannableStringBuilderAllVer builder =mCache.get(cacheKey);
			if(builder==null){

        	curLine = 0;
			int maxLine=mMaxLine;
			int beanSize=mBeans.size();
			StringBuilder sb= new StringBuilder();
			//逐个绘制
			sb.append("like  ");
			
			int lastPos = 0;       

				// Here lastPos ends at min(showSize, beanSize) - 1; for example, 5 beans with
				// showSize 3 give lastPos 2.
				if (!showAllItems && showSize != 0) {

					for (int i = 0; i < beanSize; i++) 
					{
						if(i<showSize)
						{
							if(curLine>maxLine)
							{
								break;
							}
							else
							{
							sb.append(mBeans.get(i).userNick); 
							
							Log.v("", "maxLine="+maxLine+",curLine="+curLine+",beanSize="+beanSize+",i="+i);
							
							if(curLine<=maxLine)
							{
							lastPos = i;
							sb.append(", "); 
							}

							
							Log.v("", "lastPos="+lastPos+",stringBuilder="+sb.toString());
							}
							
								
						}
						
					        }}
				else
				{
					// Otherwise lastPos ends at beanSize - 1, so every name is shown.
					for (int i = 0; i < beanSize; i++) 
					{
					sb.append(mBeans.get(i).userNick); 
					lastPos = i;
					if(i<beanSize-1)
					{
						sb.append(", "); 
					}
						
					}
				}

							builder=addClickablePart(lastPos);
							setText(builder);
							// Only freshly built spans are stored; a hit goes straight to setText.
							mCache.put(cacheKey, builder); 
						} else {
							setText(builder);
						}

	}
	/**
	 * 设置显示的条数
	 * 
	 * @param size
	 */
	public void setShowSize(int size) {
		// The value is part of the cache key, so a change builds new spans on the next render
		// instead of reusing old ones.
		this.showSize = size;
	}
	/**
	 * 设置最大的绘制行数
	 * 
	 * @param size
	 */
	public void setMaxLine(int size) {
		this.mMaxLine = size;
	}

	/**
	 * 拼接绘制文字
	 */
	private SpannableStringBuilderAllVer addClickablePart(int LastPos) 
			{
		
				SpannableString spanStr = new SpannableString(
						"服务农户："); // 实现对整段文字包含的字符进行处理

				// Greys the five-character label; the end index 5 equals its length.
				spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
						0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				SpannableStringBuilderAllVer spBulider = new SpannableStringBuilderAllVer(
						spanStr);
				
				// Names 0 to LastPos are appended: the first after two spaces, middle ones
				// followed by " 、", and the last bare. For A, B, C this gives "  A 、B 、C", and a
				// single name gives "  A".
				for (int i = 0; i <= LastPos ;i++) {

					           PraiseBean item = mBeans.get(i);
					
					           
					           // Farmers are read at the same index as beans, so the screen's list
					           // needs at least LastPos + 1 entries in matching order.
					           FarmerList.Farmer farmer = mContext != null ? mContext.item.farmers.get(i) : null;

					      if (i == 0) //只有一个人时名字后不跟“、”
					      {

					            if (LastPos > 0 )
					            {
								spBulider.append("  "
										+ item.userNick + " 、",
										new PraiseClick(mContext, item.userNick,item.userId,
												color, farmer) , 0);
					            }
					            else  //LastPos == 0
					            {
									spBulider.append("  "+ item.userNick , //让后面不跟“ 、 ”
											new PraiseClick(mContext, item.userNick,item.userId,
													color, farmer), 0);
					            	
					            }
							
					      } 
					      else if (i < LastPos ) 
					      {//最后一个人后面也不跟“、” 中间的人后面都跟“、”
								spBulider.append(mBeans.get(i).userNick+ " 、",
										new PraiseClick(mContext, item.userNick,item.userId,
												color, farmer),0);

								}
					      else
					      {
								spBulider.append(mBeans.get(i).userNick,
										new PraiseClick(mContext, item.userNick,item.userId,
												color, farmer),0); 
					      }

				}
				
				Log.v("", "showSize="+showSize+",mBeans.size()"+mBeans.size());
				
				 
				Log.v("", "addClickablePart->spanBuilder="+spBulider.toString());
				return spBulider;
		}



//获取屏幕信息
	    public  int getScreenPixWidth(Context c){
	        // This is the width of the whole display in pixels, not the width of this view.
	        DisplayMetrics dm = c.getResources().getDisplayMetrics();  
	        return dm.widthPixels;  

	    }
}
