package com.weldetra.android.fertility.web;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class BaseWebActivity$WebAppInterface$1 extends TypeToken<HashMap<String, String>> {
    public BaseWebActivity$WebAppInterface$1() {}
}
