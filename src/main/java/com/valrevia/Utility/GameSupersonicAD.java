package com.valrevia.Utility;

import com.valrevia.Utilitywidget.BaseActivity;

public class GameSupersonicAD extends BaseActivity  {
}
