package com.selterel.basedomain.data;

import java.io.Serializable;

public class AppDataComponent implements Serializable {
}
