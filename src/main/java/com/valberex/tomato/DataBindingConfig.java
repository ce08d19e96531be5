/*
 * Empty class carrying the data binding BindingBuildInfo annotation, with no members.
 */
package com.valberex.tomato;

@androidx.databinding.BindingBuildInfo
public class DataBindingConfig {

}
