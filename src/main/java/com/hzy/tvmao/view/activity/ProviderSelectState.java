/*
 * Names the screen states used while picking a region, zip code or provider, each with a numeric
 * code for lookup.
 */
package com.hzy.tvmao.view.activity;

/**
 * 选择地区、邮编或服务商时的界面状态
 */
public enum ProviderSelectState {
  STATE_INPUT_ZIP_CODE(2),/*输入邮编*/
  STATE_CHOOSE_REGION(1),/*选择地区*/
  STATE_CHOOSE_PROVIDER_DIRECT(3), /*直接选择服务商*/
  STATE_CHOOSE_PROVIDER_INPUT_ZIP_CODE, /*选择服务商（输入邮编）*/
  STATE_CHOOSE_PROVIDER_CHOOSE_REGION; /*选择服务商（选择地区）*/

  /*状态码，未指定时为 0*/
  int code;

  ProviderSelectState(int code) {
    this.code = code;
  }

  ProviderSelectState() {
  }

  /**
   * Returns the first state whose code matches, or null if none does. Code 0 gives
   * STATE_CHOOSE_PROVIDER_INPUT_ZIP_CODE, because the two states without a code both hold 0 and
   * that one is declared first.
   */
  public static ProviderSelectState fromCode(int code) {
    for (ProviderSelectState s : values())
      if (s.code == code) return s;
    return null;
  }

  public static boolean isProviderState(ProviderSelectState s) {
    return s != null && (STATE_CHOOSE_PROVIDER_INPUT_ZIP_CODE == s
        || STATE_CHOOSE_PROVIDER_CHOOSE_REGION == s
        || STATE_CHOOSE_PROVIDER_DIRECT == s);
  }
}
