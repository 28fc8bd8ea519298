package com.cyrotec.app.mass.supply.utils;
