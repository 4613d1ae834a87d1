/*
 * Serializable holder for one production record list and one price record list, each reached
 * through a getter and setter pair.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

/**查询缓存
 */
public class LogSellCache implements Serializable {
	private static final long serialVersionUID = 64865944329640973L;

	//查询种植面积的列表
	public  List<LogProductionRecordRes.Production> productionList;
	
	//农业信息的列表
	public  List<LogPriceRecordRes.Price> priceList;

    /**
     * Despite its name, this accessor and its setter read and write productionList.
     */
    public List<LogProductionRecordRes.Production> getPriceAreaList() {  
        return productionList;
    }  

    public void setPriceAreaList(List<LogProductionRecordRes.Production> priceAreaList) {  
    	productionList = priceAreaList;
    } 
    
    
	//农业信息的列表
	public  List<LogPriceRecordRes.Price> getPriceSortList() {  
        // Returns the stored reference itself, not a copy.
        return priceList;
    }  

    /**
     * Stores the list reference as given, so later changes to the caller's list show up here.
     */
    public void setPriceSortList(List<LogPriceRecordRes.Price> priceSortList) {  
    	priceList = priceSortList;
    }  

	
}
