/*
 * Empty abstract supertype with no members, extended by ScreenKind.
 */
package com.pelranex.watchmoney;

public abstract class BaseScreen {
}
