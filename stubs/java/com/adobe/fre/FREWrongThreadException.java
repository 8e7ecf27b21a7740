// Stand-in for the Adobe AIR runtime's FREWrongThreadException (host stand-in, not the AIR runtime).
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
}
