/*
 * Declares a class with no fields, methods or behaviour of its own.
 */
package tw.solvetro.android.bean;

public class JinDiDeViceBean {

}
