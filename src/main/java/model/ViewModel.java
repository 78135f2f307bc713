/*
 * The state that view.ViewDelegate's parser, renderer and point calculator share (not androidx's
 * ViewModel); they read nothing from it yet.
 */
package model;

public class ViewModel {
}
