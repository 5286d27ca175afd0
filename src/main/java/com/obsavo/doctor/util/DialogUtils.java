/*
 * Builds and shows a two-button AlertDialog in one call; con must be a Context that can host a
 * dialog, such as an Activity.
 */
package com.obsavo.doctor.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {
    public static void ShowDialog(Context con,String title,String message,String posbutton,final
        DialogInterface.OnClickListener post_listener
    ,String ne_text ,final DialogInterface.OnClickListener ne_listener){
        AlertDialog.Builder bu=new AlertDialog.Builder(con);
        bu.setTitle(title);
        bu.setMessage(message);
        bu.setPositiveButton(posbutton,post_listener);
        bu.setNegativeButton(ne_text,ne_listener);

        bu.show();
    }
}
