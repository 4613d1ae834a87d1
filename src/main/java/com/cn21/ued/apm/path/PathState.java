package com.cn21.ued.apm.path;

/**
 * Fields filled per event by OperationPath. Only the ones for the matching event type are set.
 */
public class PathState {

   /* state values
     * pageview 0
     * appear 1
     * disappear 2
     * click 3
     * gesture 4
     * input 5
     * inputfocus 6
     */

   String eventState;
   String timestamp;
   String actionCode;
   String screenPath;
   String viewIdName;
   String downTime;
   String viewName;
   String inputStartTime;

   String tag;
}
