package com.talvevik.checklist;

import android.app.Activity;

public class Info_Activity extends Activity {
}
