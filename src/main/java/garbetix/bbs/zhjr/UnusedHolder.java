/*
 * Declares an empty final class with no fields or methods.
 */
package garbetix.bbs.zhjr;

public final class UnusedHolder {}
