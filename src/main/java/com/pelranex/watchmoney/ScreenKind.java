/*
 * Three distinct ScreenKind constants with no fields, told apart only by object identity.
 */
package com.pelranex.watchmoney;

public final class ScreenKind extends BaseScreen {
    public static final ScreenKind FIRST  = new ScreenKind();
    public static final ScreenKind SECOND = new ScreenKind();
    public static final ScreenKind THIRD  = new ScreenKind();
}
