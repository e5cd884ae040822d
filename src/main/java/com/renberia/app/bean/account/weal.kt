package com.renberia.app.bean.account

class weal {
}
