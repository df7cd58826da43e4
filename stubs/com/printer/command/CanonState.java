/*
 * Stand-in for the Bluetooth printer SDK's com.printer.command.CanonState: the printer state a
 * print callback (DeviceBluePrint.OnPrintCallBack.PrintSate) is given. The app only names the
 * type; no state is read from it.
 */
package com.printer.command;

public enum CanonState {
}
