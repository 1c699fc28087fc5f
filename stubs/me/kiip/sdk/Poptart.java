/*
 * Stand-in for the Kiip reward SDK's Poptart (me.kiip.sdk.Poptart), the reward a moment may earn.
 * The stand-in never earns one.
 */
package me.kiip.sdk;

public class Poptart {
}
