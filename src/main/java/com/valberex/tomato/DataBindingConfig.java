package com.valberex.tomato;

@androidx.databinding.e_2
public class DataBindingConfig {

}
