package com.weldetra.android.di

class RoomDBModel
