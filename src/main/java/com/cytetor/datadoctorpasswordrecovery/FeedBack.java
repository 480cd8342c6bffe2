/*
 * Shows a screen where the user types a free-text message, worded either as a business enquiry or
 * as feedback. The wording comes from integer codes that earlier screens stored in
 * SharedPreferences. When Next is tapped, the text is saved under "TextKEY" in "SHARED_PREFS" and
 * SendAllDetails opens; an empty message shows a dialog instead. onCreate and onStart read the
 * same preference values, so the fields are refreshed each time the screen becomes visible, though
 * the heading is chosen only in onCreate.
 */
package com.cytetor.datadoctorpasswordrecovery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class FeedBack extends AppCompatActivity
{

    RelativeLayout sendFeedBack;
    EditText feedbackedit;
    TextView textView,headerText;
    RelativeLayout back;
    RelativeLayout feedBackEditTextLayout;
    /**
     * Category codes from three preference files, each defaulting to 0 when its key is absent;
     * only chooseNo and businessIntentNo affect what this screen displays.
     */
    SharedPreferences chooseCategories,supportEnquiry,businessEnquiry;
    int chooseNo,intentNo,businessIntentNo;

    SharedPreferences getTextPref;
    /**
     * Holds the message last saved under "TextKEY"; Next overwrites it with the typed text before
     * saving.
     */
    String gettextString;

    SharedPreferences getIssueStringPref;
    /**
     * Issue text and order id from "SHARED_PREFS1"; both default to "" when never written.
     */
    String getIssueString,getOrderIdString;


    LinearLayout linearads3;
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feed_back);

        sendFeedBack=findViewById(R.id.FeedBackNextLayout);
        feedbackedit=findViewById(R.id.ExtraTextEdit);

        textView=findViewById(R.id.TextView);
        headerText=findViewById(R.id.HeaderText);

        back=findViewById(R.id.BackLayout);

        feedBackEditTextLayout=findViewById(R.id.FeedBackEditTextLayout);

        chooseCategories=getSharedPreferences("Choose",Context.MODE_PRIVATE);
        chooseNo=chooseCategories.getInt("Choosekey",0);

        supportEnquiry=getSharedPreferences("Support",Context.MODE_PRIVATE);
        intentNo=supportEnquiry.getInt("Supportkey",0);

        businessEnquiry=getSharedPreferences("Business",Context.MODE_PRIVATE);
        businessIntentNo=businessEnquiry.getInt("Businesskey",0);

        getTextPref=getSharedPreferences("SHARED_PREFS",Context.MODE_PRIVATE);
        gettextString=getTextPref.getString("TextKEY","");

        getIssueStringPref=getSharedPreferences("SHARED_PREFS1",Context.MODE_PRIVATE);
        getIssueString=getIssueStringPref.getString("IssueTextKEY","");
        getOrderIdString=getIssueStringPref.getString("OrderTextKEY","");

        // The business wording is used only when chooseNo is exactly 1. For example, chooseNo=1
        // with businessIntentNo=2 gives the reseller line, but chooseNo=0 with businessIntentNo=2
        // falls to the feedback branch.
        if((businessIntentNo==1)&&(chooseNo==1))
        {
            headerText.setText("Business Enquiry ");
            textView.setText("I want to sell your products and want to earn commission");
        }
       else if((businessIntentNo==2)&&(chooseNo==1))
        {
            headerText.setText("Business Enquiry ");
            textView.setText("I am interested in Reseller partnership opportunities");
        }
       else if((businessIntentNo==3)&&(chooseNo==1))
        {
            headerText.setText("Business Enquiry ");
            textView.setText("Enquiry details");
        }

        else
        {
            headerText.setText("Feedback or suggestion");
            textView.setText("Feedback or suggestion");
        }
        //----Next click action: save the message and continue -----
        sendFeedBack.setOnClickListener(v -> {

            // Only an exactly empty string is blocked; whitespace-only text passes and is saved as
            // typed.
            if(feedbackedit.getText().toString().equals(""))
            {
                textDialog();
            }
            else
            {
                gettextString=feedbackedit.getText().toString();

                getTextPref=getSharedPreferences("SHARED_PREFS",Context.MODE_PRIVATE);
                SharedPreferences.Editor myEdit=getTextPref.edit();

                myEdit.putString("TextKEY",gettextString);
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so SendAllDetails reading the same file sees the new text.
                myEdit.apply();

                // This activity is not finished, so going back returns here with the typed text
                // still in the field.
                startActivity(new Intent(this,SendAllDetails.class));
            }
        });

        //---Back click action----
        back.setOnClickListener(v -> onBackPressed());

        //---Ad Methods----

        linearads3=findViewById(R.id.linearads3);

        // The ad row starts hidden; both it and the placeholder frame are handed to
        // AdMethod1.ShowAds.
        linearads3.setVisibility(View.GONE);
        frameLayout=findViewById(R.id.fl_adplaceholder1);
        AdMethod1.ShowAds(this,frameLayout,linearads3);
        // A tap anywhere in the wrapper focuses the edit text and asks for the soft keyboard;
        // SHOW_IMPLICIT is only a request the system may ignore.
        feedBackEditTextLayout.setOnClickListener(v -> {
            feedbackedit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(feedbackedit, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    /**
     * Builds and shows a modal prompt. Every branch sets the same message, and an AlertDialog
     * closes on its own when its OK button is pressed.
     */
    private void textDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Fill your Details");
        if((businessIntentNo==1)&&(chooseNo==1))
        {
            builder.setMessage("Please type your message");

        }
        else if((businessIntentNo==2)&&(chooseNo==1))
        {
            builder.setMessage("Please type your message");

        }
        else if((businessIntentNo==3)&&(chooseNo==1))
        {
            builder.setMessage("Please type your message");

        }
        else
        {
            builder.setMessage("Please type your message");

        }
        builder.setPositiveButton("OK", (dialog, id) ->feedbackedit.getText());

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onStart()
    {

        // Reloads every preference value before super.onStart(), so values changed on other
        // screens are current whenever this screen returns to view.
        chooseCategories=getSharedPreferences("Choose",Context.MODE_PRIVATE);
        chooseNo=chooseCategories.getInt("Choosekey",0);

        supportEnquiry=getSharedPreferences("Support",Context.MODE_PRIVATE);
        intentNo=supportEnquiry.getInt("Supportkey",0);

        businessEnquiry=getSharedPreferences("Business",Context.MODE_PRIVATE);
        businessIntentNo=businessEnquiry.getInt("Businesskey",0);

        getTextPref=getSharedPreferences("SHARED_PREFS",Context.MODE_PRIVATE);
        gettextString=getTextPref.getString("TextKEY","");

        getIssueStringPref=getSharedPreferences("SHARED_PREFS1",Context.MODE_PRIVATE);
        getIssueString=getIssueStringPref.getString("IssueTextKEY","");
        getOrderIdString=getIssueStringPref.getString("OrderTextKEY","");

        super.onStart();
    }
}
