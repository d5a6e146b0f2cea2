package com.belrarex.wxmap.bean

/** A bank-card signing agreement; VipGuideActivity only keeps a field of this type. */
class BankPrivacy
