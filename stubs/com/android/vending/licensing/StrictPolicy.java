package com.android.vending.licensing;

/**
 * Stand-in for the licence library's strict policy. The stand-in server refuses every check, so
 * there is nothing for a policy to decide.
 */
public class StrictPolicy {
}
