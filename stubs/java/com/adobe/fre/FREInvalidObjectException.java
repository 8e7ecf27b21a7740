// Stand-in for the Adobe AIR runtime's FREInvalidObjectException (host stand-in, not the AIR runtime).
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
}
