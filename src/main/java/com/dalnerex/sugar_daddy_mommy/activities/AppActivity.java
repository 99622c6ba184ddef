package com.dalnerex.sugar_daddy_mommy.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * The screen subscribed users reach.
 */
public class AppActivity extends AppCompatActivity {
}
