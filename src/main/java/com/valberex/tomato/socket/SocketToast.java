/*
 * Shows a long toast naming the service whose connection failed, picked by type: 1 node, 2 alarm,
 * 3 plan.
 */
package com.valberex.tomato.socket;

import android.content.Context;
import android.widget.Toast;

public class SocketToast {

    public static String nodeServiceFailMsg = "Node服务连接失败!重连中...";
    public static String alarmServiceFailMsg = "报警服务连接失败!重连中...";
    public static String planServiceFailMsg = "计划事项服务连接失败!重连中...";


    public static void showConnectFailToast(int type, Context context){
        // Any other type keeps this initial value, and the toast is still shown.
        String msg = "";
        switch (type){
            case 1:
                msg = nodeServiceFailMsg;
                break;
            case 2:
                msg = alarmServiceFailMsg;
                break;
            case 3:
                msg = planServiceFailMsg;
                break;
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }


}
