// Stand-in for the Adobe AIR runtime's FRETypeMismatchException (host stand-in, not the AIR runtime).
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
}
