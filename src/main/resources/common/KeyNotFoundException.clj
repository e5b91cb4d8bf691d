(ns common.KeyNotFoundException)
