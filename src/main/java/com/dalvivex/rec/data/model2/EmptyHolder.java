package com.dalvivex.rec.data.model2;

// carries no data
public class EmptyHolder {
}
